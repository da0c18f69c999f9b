package helpers

import android.os.SystemClock
import android.view.View

/**
 * Drops a click that follows the previous accepted click within 500 ms.
 */
object ClickGuard {
    private const val INTERVAL_MS = 500L
    private var lastClick = 0L
    private var lastView: Int = 0

    @JvmStatic
    fun isFastClick(view: View?): Boolean {
        // elapsedRealtime is monotonic, so changing the wall clock cannot open or close the
        // window.
        val now = SystemClock.elapsedRealtime()
        val id = System.identityHashCode(view)
        // Only a repeat on the same view is dropped. A click on another view within 500 ms passes
        // and becomes the new reference.
        if (id == lastView && now - lastClick < INTERVAL_MS) return true
        lastView = id
        lastClick = now
        return false
    }
}
