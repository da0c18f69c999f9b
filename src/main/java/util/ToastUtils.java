package util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast from a text or a string resource; a null context shows nothing.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // An unknown resId throws Resources.NotFoundException.
        if (context != null) Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastMessage(Context context, String message) {
        show(context, message);
    }
}
