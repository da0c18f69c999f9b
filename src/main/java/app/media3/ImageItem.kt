/*
 * Turns MediaStore image rows into ImageItem objects and supplies the pieces of the query that
 * produces those rows: the content URI, a projection whose column order the reader depends on, and
 * a selection with one placeholder per GIF MIME type plus the matching arguments. fromCursor reads
 * each column by position, swaps width and height for rotated images, and builds the item with a
 * millisecond timestamp. For GIFs without a stored duration it returns at once and starts a decode
 * on MediaItem's single retriever thread. That job later copies the duration it finds back onto
 * the returned item on the main thread.
 */
package app.media3

import android.database.Cursor
import android.graphics.Movie
import android.net.Uri
import android.provider.MediaStore
import app.media.AppLog
import app.media.BuildUtils
import app.media.Resolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

/**
 * An image from the device's media store.
 */
open class ImageItem(
    pathData: String,
    inputMimeType: String,
    uri: Uri,
    var originSize: Resolution,
    val orientation: Int,
    timestamp: Long,
    fileSize: Long,
    quality: Int = 2
) : MediaItem(pathData = pathData,
    inputMimeType = inputMimeType,
    uri = uri,
    duration = 0L,
    timestamp = timestamp,
    fileSize = fileSize,
    quality = quality) {

    companion object {
        val tag: String = "ImageItem"

        @JvmStatic
        fun getLogTag(): String {
            return tag
        }

        /**
         * On Android Q and later the content URI for the "external" volume is requested by name;
         * older releases use the fixed EXTERNAL_CONTENT_URI constant.
         */
        val mediaContentUri: Uri = if (BuildUtils.isAtLeastQ()) {
            MediaStore.Images.Media.getContentUri("external")
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        /**
         * Column order is a contract with fromCursor, which reads by index: _ID is 0, DATA is 10,
         * and DURATION, added only on Q and later, is 11, so any reordering or insertion must be
         * mirrored there.
         */
        val projection: Array<String> = mutableListOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATA
        ).apply {
            if (BuildUtils.isAtLeastQ()) {
                add(MediaStore.MediaColumns.DURATION)
            }
        }.toTypedArray()

        val gifMimeTypes = listOf("image/gif")

        /**
         * Built once, on first access, from gifMimeTypes; with the single entry it yields
         * "mime_type=?", and with n entries it yields n placeholders joined by " or ".
         */
        val selection by lazy(SelectionBuilder)

        /** One argument per placeholder of the selection. */
        fun getSelectionArgs(): List<String> = gifMimeTypes

        private object SelectionBuilder : () -> String {

            override fun invoke(): String {
                val builder = StringBuilder()
                // Runs for every entry but the last, each adding a placeholder followed by " or ";
                // for one entry the range 0..-1 is empty.
                for (i in 0..(gifMimeTypes.size - 2)) {
                    builder.append(MediaStore.Images.Media.MIME_TYPE + "=? or ")
                }
                // The last placeholder gets no trailing " or "; an empty list gives an empty
                // selection.
                if (gifMimeTypes.isNotEmpty()) {
                    builder.append(MediaStore.Images.Media.MIME_TYPE + "=?")
                }
                return builder.toString()
            }

        }

        /**
         * Returns null when the cursor has fewer columns than the projection or when reading any
         * column throws; otherwise it returns an item whose GIF duration may still be 0, to be
         * filled in later.
         */
        fun fromCursor(cursor: Cursor): ImageItem? {
            if (cursor.columnCount < projection.size) {
                return null
            }
            var gifDuration: Long = 0L
            try {
                val id = cursor.getInt(0)

                val path = cursor.getString(10)
                val title = cursor.getString(1)
                val name = cursor.getString(2)
                val mimeType = cursor.getString(3)
                val dateAdded = cursor.getLong(4)
                val dateModified = cursor.getLong(5)
                var width = cursor.getInt(6)
                var height = cursor.getInt(7)
                val orientation = cursor.getInt(8)
                val size = cursor.getLong(9)
                // Index 11 exists only when the projection added DURATION, so it is read under the
                // same version check.
                if (BuildUtils.isAtLeastQ()) {
                    gifDuration = cursor.getLong(11)
                }

                // A nonzero row id gives a content URI with the id appended; an id of 0 falls back
                // to a file URI built from the DATA path.
                val uri = if (id != 0) Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toString())
                    else Uri.fromFile(File(path))

                // rotated images have width and height swapped
                if (orientation == 90 || orientation == 270) {
                    val temp = width
                    width = height
                    height = temp
                }
                // For a 4000x3000 row with orientation 90, originSize becomes 3000x4000;
                // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to give the millisecond
                // timestamp MediaItem compares.
                val media = ImageItem(path,
                    mimeType, uri, originSize = Resolution(width, height), orientation,
                    timestamp = (dateModified * 1000), fileSize = size)
                media.sourceId = id
                // Only GIFs get a duration here; other images keep the 0 passed to MediaItem, so
                // their clipEnd stays 0.
                if ("image/gif" == mimeType) {
                    // A positive stored duration is used directly as both duration and clip end.
                    if (gifDuration > 0L)  {
                        media.duration = gifDuration
                        media.clipEnd = gifDuration
                    } else {
                        // read the GIF duration from the file in the background
                        GlobalScope.launch(MediaItem.retrieverDispatcher) {
                            // The copy is taken on the retriever thread when the job starts;
                            // updateFrom later writes back every field the copy carries, not only
                            // duration and clipEnd, so settings changed on media in between are
                            // replaced by the copy's.
                            val dest = media.copy()
                            try {
                                val fis = FileInputStream(path)
                                fis.use {
                                    // Movie.decodeStream returns null when the stream cannot be
                                    // decoded, and then nothing is written back.
                                    val movie = Movie.decodeStream(fis)
                                    if (movie != null) {
                                        gifDuration = movie.duration().toLong()
                                        dest.duration = gifDuration
                                        dest.clipEnd = gifDuration

                                        // The write-back to the shared item runs on the main
                                        // thread.
                                        withContext(Dispatchers.Main) {
                                            media.updateFrom(dest)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Failures while opening or decoding are only logged, and the item
                                // keeps duration 0.
                                AppLog.warn(
                                    getLogTag(), "createFromCursor " + media.filePath + ": ",
                                    e
                                )
                            }
                        }
                    }
                }
                return media
            } catch (e: Exception) {
                AppLog.warn(getLogTag(), "createFromCursor : ignore ", e)
                return null
            }
        }

    }
}
