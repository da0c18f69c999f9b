/*
 * Static wrappers over android.util.Log. Several names share a level: d, debug and log write
 * debug, while i, info and notice write info. Each call passes the message through String.valueOf,
 * so a null message is logged as "null" and never reaches Log as null.
 */
package app.media;

import android.util.Log;

/**
 * The app's logger: one call per level, each taking a tag and a message (and an optional error),
 * written to the Android log.
 */
public final class AppLog {
    /**
     * Only static methods are used, so no instance is ever made.
     */
    private AppLog() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void notice(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }

    /**
     * error and e do the same thing, logging at error level with the throwable's stack trace.
     */
    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
