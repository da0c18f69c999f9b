package util

import android.widget.TextView
import androidx.appcompat.widget.Toolbar

/**
 * The TextView a Toolbar shows its title in, or null while it has none.
 */
object ToolbarUtils {
    @JvmStatic
    fun getTitleView(toolbar: Toolbar): TextView? {
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            // The title view is matched by text, so another child TextView showing the same text
            // would be returned if it comes first.
            if (child is TextView && child.text == toolbar.title) return child
        }
        return null
    }
}
