package app.media

import android.os.Build

/**
 * Checks of the running Android version.
 */
class BuildUtils {
    companion object {
        fun isSdkAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

        @JvmStatic
        fun isAtLeastQ(): Boolean = isSdkAtLeast(Build.VERSION_CODES.Q)

        @JvmStatic
        fun isQOrLater(): Boolean = isSdkAtLeast(Build.VERSION_CODES.Q)

        /** READ_MEDIA_AUDIO and its siblings exist from Android 13. */
        @JvmStatic
        fun hasGranularMediaPermissions(): Boolean = isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)

        @JvmStatic
        fun isScopedStorage(): Boolean = isSdkAtLeast(Build.VERSION_CODES.Q)
    }
}
