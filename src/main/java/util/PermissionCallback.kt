package util

import app.media.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A permission action that runs onGranted in the given scope (a screen's lifecycle scope), so it
 * is dropped when the screen is gone.
 */
abstract class PermissionCallback(private val scope: CoroutineScope) : PermissionUtils.Action {
    abstract fun onGranted()

    override fun run() {
        // Once the scope is cancelled, launch starts nothing and onGranted never runs.
        scope.launch { onGranted() }
    }
}
