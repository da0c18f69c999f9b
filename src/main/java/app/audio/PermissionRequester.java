/*
 * Each requester pairs one fixed permission array with its own request code. request either
 * reports at once or shows the system dialog and keeps the callback in pending. The owning
 * activity must pass its permission results to onRequestPermissionsResult, which answers the kept
 * callback once and clears it. The static checks only read the current grants and never ask.
 */
package app.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks the user for one set of runtime permissions and tells a callback the answer: the primary set
 * (the songs: READ_MEDIA_AUDIO, before Android 13 READ_EXTERNAL_STORAGE), the secondary set (the
 * contacts) or the microphone for recording.
 */
public class PermissionRequester {
    /**
     * For each request call, the callback gets at most one of these two.
     */
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    /**
     * The codes are distinct so that each requester acts only on its own result when the activity
     * forwards every result to each of them.
     */
    private static final int REQUEST_PRIMARY = 3101;
    private static final int REQUEST_SECONDARY = 3102;
    private static final int REQUEST_RECORD = 3103;

    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;
    /**
     * Set only while the dialog is out and cleared before it is answered. A second request before
     * the answer replaces it, and the first callback is then never told.
     */
    private Callback pending;

    private PermissionRequester(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public static PermissionRequester createPrimary(Activity activity) {
        return new PermissionRequester(activity, primaryPermissions(), REQUEST_PRIMARY);
    }

    public static PermissionRequester createSecondary(Activity activity) {
        return new PermissionRequester(activity, secondaryPermissions(), REQUEST_SECONDARY);
    }

    /** The contacts requester of a screen that assigns songs to contacts. */
    public static PermissionRequester getInstance(Activity activity) {
        return createSecondary(activity);
    }

    /** The microphone requester of the recorder. */
    public static PermissionRequester create(Activity activity) {
        return new PermissionRequester(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD);
    }

    public static boolean hasPrimaryPermission(Context context) {
        return allGranted(context, primaryPermissions());
    }

    public static boolean isPermissionGranted(Context context) {
        // A null context gives false here instead of reaching checkSelfPermission.
        return context != null && hasPrimaryPermission(context);
    }

    public static boolean hasSecondaryPermission(Context context) {
        return allGranted(context, secondaryPermissions());
    }

    /** Whether the microphone may be used. */
    public static boolean isGranted(Context context) {
        return allGranted(context, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /** Tells the callback at once when the permissions are held, else asks the user. */
    public void request(Callback callback) {
        // When every permission is already held, onGranted runs on the caller's thread and no
        // dialog is shown.
        if (allGranted(activity, permissions)) {
            callback.onGranted();
        } else {
            pending = callback;
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public void checkPermission(Callback callback) {
        request(callback);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A result with another code, or one arriving after the callback was already answered, is
        // ignored.
        if (requestCode != this.requestCode || pending == null) return;
        Callback callback = pending;
        pending = null;
        // An empty result array counts as denied, and otherwise every permission must be granted.
        // If contacts read is granted but write is denied, onDenied is called.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (granted) callback.onGranted();
        else callback.onDenied();
    }

    public static String[] primaryPermissions() {
        // TIRAMISU is API 33, where READ_MEDIA_AUDIO replaces READ_EXTERNAL_STORAGE for reading
        // songs.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_AUDIO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    private static String[] secondaryPermissions() {
        return new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    }

    /**
     * Returns false at the first permission not held.
     */
    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
