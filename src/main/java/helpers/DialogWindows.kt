package helpers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

/**
 * Places a bottom-sheet-like dialog: full width at the bottom of the screen.
 */
object DialogWindows {
    @JvmStatic
    fun setup(dialog: Dialog, window: Window?) {
        // A dialog without a window is left unchanged.
        window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.BOTTOM)
        // The dialog spans the full screen width and is as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
