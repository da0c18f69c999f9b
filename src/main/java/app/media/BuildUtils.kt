package app.media

import android.os.Build

/**
 * Which platform features the running Android version has.
 */
class BuildUtils {
    companion object {
        /**
         * Compares against the running device's SDK level, not the app's target SDK.
         */
        @JvmStatic
        fun isSdkAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

        /** Android 10 (Q): MediaStore volumes, RELATIVE_PATH and IS_PENDING. */
        @JvmStatic
        fun isAtLeastQ(): Boolean = isSdkAtLeast(Build.VERSION_CODES.Q)

        /**
         * Same check as isAtLeastQ and isScopedStorage.
         */
        @JvmStatic
        fun isQOrLater(): Boolean = isAtLeastQ()

        /** Scoped storage: apps write shared media through MediaStore (Android 10 on). */
        @JvmStatic
        fun isScopedStorage(): Boolean = isAtLeastQ()

        /** READ_MEDIA_AUDIO/VIDEO/IMAGES instead of READ_EXTERNAL_STORAGE (Android 13 on). */
        @JvmStatic
        fun hasGranularMediaPermissions(): Boolean = isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)
    }
}
