package app.window;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Lays a window out behind the system bars, or keeps it inside them.
 */
public final class EdgeToEdge {
    private EdgeToEdge() {
    }

    public static void apply(Window window, boolean fitSystemBars) {
        WindowCompat.setDecorFitsSystemWindows(window, fitSystemBars);
    }
}
