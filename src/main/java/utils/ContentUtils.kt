package utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a Uri: the path of a file Uri, the _data column of a content Uri.
 */
fun Context.getFilePath(uri: Uri): String? {
    // A file Uri carries its path itself, so no query is needed.
    if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
    return try {
        // Gives null when the provider returns no cursor or no row; use closes the cursor in both
        // cases.
        contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * The drawable a theme attribute (such as selectableItemBackgroundBorderless) points at.
 */
fun resolveSelectableBackground(view: android.view.View, attr: Int): android.graphics.drawable.Drawable? {
    val value = android.util.TypedValue()
    // Gives null for an attribute that does not resolve, or that resolves to a plain value with no
    // resource behind it.
    if (!view.context.theme.resolveAttribute(attr, value, true) || value.resourceId == 0) return null
    return androidx.core.content.ContextCompat.getDrawable(view.context, value.resourceId)
}
