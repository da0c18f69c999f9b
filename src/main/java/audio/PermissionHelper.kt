package audio

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.audio.PermissionRequester

/**
 * Asks for the songs permission from a screen's permission prompt. When the user has refused it for
 * good, the app's page of the system settings opens instead, and the answer is read on the way back.
 */
class PermissionHelper(private val activity: Activity) {
    private var onGranted: (() -> Unit)? = null
    private var onDenied: (() -> Unit)? = null
    private var asked = false

    fun request(onGranted: () -> Unit, onDenied: () -> Unit) {
        if (PermissionRequester.hasPrimaryPermission(activity)) {
            onGranted()
            return
        }
        this.onGranted = onGranted
        this.onDenied = onDenied
        val permissions = PermissionRequester.primaryPermissions()
        if (asked && permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
            activity.startActivityForResult(intent, REQUEST_SETTINGS)
        } else {
            asked = true
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION)
        }
    }

    fun register(onGranted: () -> Unit, onDenied: () -> Unit) = request(onGranted, onDenied)

    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_PERMISSION) return
        deliver(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
    }

    fun handleRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) =
        onRequestPermissionsResult(activity, requestCode, permissions, grantResults)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_SETTINGS) return
        deliver(PermissionRequester.hasPrimaryPermission(activity))
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = onActivityResult(requestCode, resultCode, data)

    private fun deliver(granted: Boolean) {
        val callback = if (granted) onGranted else onDenied
        onGranted = null
        onDenied = null
        callback?.invoke()
    }

    companion object {
        private const val REQUEST_PERMISSION = 3104
        private const val REQUEST_SETTINGS = 3105
    }
}
