/*
 * Reads widthPixels from the context's display metrics on each call; nothing is cached.
 */
package util;

import android.content.Context;

/**
 * Screen measures in pixels.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
