package util;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Draws a screen behind the system bars and pads the views that must stay clear of them: the top
 * bar by the status bar's height, the bottom of the content by the navigation bar's.
 */
public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    /** Lays the window behind the bars; light bars get dark icons. */
    public static void setupSystemBars(Activity activity, boolean lightStatusBar, boolean lightNavigationBar) {
        Window window = activity.getWindow();
        // false makes content draw under the bars; views must pad themselves with applyTop or
        // applyBottom.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // true means dark icons on a light bar.
        controller.setAppearanceLightStatusBars(lightStatusBar);
        controller.setAppearanceLightNavigationBars(lightNavigationBar);
    }

    public static void apply(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    /** Pads the view's top by the status bar. */
    public static void applyTop(View view) {
        pad(view, true);
    }

    /** Pads the view's bottom by the navigation bar. */
    public static void applyBottom(View view) {
        pad(view, false);
    }

    public static void fitStatusBar(View view) {
        applyTop(view);
    }

    public static void fitNavigationBar(View view) {
        applyBottom(view);
    }

    public static void setupStatusBarPadding(View view) {
        applyTop(view);
    }

    public static void setupToolbarPadding(View view) {
        applyTop(view);
    }

    public static void applyToolbarInsets(View view) {
        applyTop(view);
    }

    public static void applyContentInsets(View view) {
        applyBottom(view);
    }

    private static void pad(View view, boolean top) {
        // Paddings are read once here, so each new inset pass adds the bar to the original padding
        // instead of accumulating.
        int left = view.getPaddingLeft(), start = top ? view.getPaddingTop() : view.getPaddingBottom();
        int right = view.getPaddingRight(), other = top ? view.getPaddingBottom() : view.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Only one edge changes. For example, a top padding of 8 px with a 24 px status bar
            // becomes 32 px.
            if (top) v.setPadding(left, start + bars.top, right, other);
            else v.setPadding(left, other, right, start + bars.bottom);
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asking for insets makes the listener run even if they were already dispatched.
        ViewCompat.requestApplyInsets(view);
    }
}
