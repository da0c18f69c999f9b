package ui

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/**
 * Colours the status bar; darkText selects dark icons for a light bar.
 */
object StatusBarHelper {
    @JvmStatic
    fun apply(activity: Activity, darkText: Boolean, colorRes: Int) {
        val window = activity.window
        // statusBarColor is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        // true gives dark icons for a light bar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkText
    }
}
