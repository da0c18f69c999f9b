/*
 * Builds audio entries either from MediaStore cursor rows or by probing a file or content URI with
 * MediaMetadataRetriever, and supplies the query pieces a caller needs to produce such rows:
 * content URIs, the column projection and a mime-type selection. fromCursor reads columns by
 * position, so the cursor must come from a query that uses getProjection(). Rows with no stored
 * duration are returned at once and patched later by a background retriever job, which hands an
 * updated copy back on the main thread through updateFrom. fromUri and fromMediaRetriever probe
 * the media directly and reject anything shorter than one second.
 */
package app.media3

import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.AppLog
import app.media.BuildUtils
import utils.getFilePath
import java.io.File

open class AudioItem(
    pathData: String,
    inputMimeType: String,
    uri: Uri,
    val albumUri: Uri? = null,
    duration: Long,
    dateModified: Long,
    size: Long,
    autoSavePosition: Int = 1
) : MediaItem(pathData, inputMimeType, uri, duration, dateModified, size, autoSavePosition) {
    companion object {
        private const val TAG = "AudioItem"
        /**
         * Android Q and later address the external volume by name, while older releases use the
         * legacy fixed constant; the same choice is made for ALBUM_URI below.
         */
        val MEDIA_URI: Uri = if (BuildUtils.isAtLeastQ()) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val ALBUM_URI: Uri = if (BuildUtils.isAtLeastQ()) {
            MediaStore.Audio.Albums.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI
        }

        /**
         * Album art is addressed by appending an album id to this base, so album 12 gives
         * .../albumart/12.
         */
        val ALBUM_ART_URI: Uri = Uri.parse("content://media/external/audio/albumart")
        /**
         * Column order is part of the contract: fromCursor reads by index, from 0 = _ID through 9
         * = ALBUM_ID, so reordering or inserting a column here must be mirrored there.
         */
        private val PROJECTION = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM_ID
        )

        private val mimeTypes: List<String> = emptyList()

        /**
         * Built once, on the first getSelection() call, and then cached.
         */
        private val selection = lazy(MimeSelection)

        fun fromCursor(cursor: Cursor): AudioItem? {
            val expectedColumnCount = PROJECTION.size

            // Guards against a cursor queried with a shorter projection: with fewer than 10
            // columns the indexed reads below would fail, so null is returned instead.
            if (cursor.columnCount < expectedColumnCount) {
                return null
            }

            // Any read or construction failure is logged and turned into null, so callers can skip
            // bad rows.
            return try {
                val id = cursor.getInt(0)
                val data = cursor.getString(8)
                val title = cursor.getString(1)
                val displayName = cursor.getString(2)
                val mimeType = cursor.getString(3)
                val dateAdded = cursor.getLong(4)
                val dateModified = cursor.getLong(5)
                val albumId = cursor.getLong(9)

                var duration = cursor.getLong(6)
                val size = cursor.getLong(7)

                // A zero id means the row has no MediaStore identity, so the item falls back to a
                // file URI built from the DATA path.
                val uri = if (id != 0) {
                    Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id.toString())
                } else {
                    Uri.fromFile(File(data))
                }

                // An album id of 0 is treated as no album, and albumUri stays null.
                val albumUri = if (albumId != 0L) {
                    Uri.withAppendedPath(ALBUM_ART_URI, albumId.toString())
                } else {
                    null
                }

                // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to get the milliseconds
                // that File.lastModified gives in fromMediaRetriever; for example, 5 becomes 5000.
                AudioItem(
                    data,
                    mimeType,
                    uri,
                    albumUri,
                    duration,
                    dateModified * 1000,
                    size
                ).apply {
                    sourceId = id

                    // The media store has no duration: read it from the file in the background
                    if (duration <= 0) {
                        // The item is returned before this job finishes, so callers first see the
                        // store's zero or negative duration. The job works on a copy, and only the
                        // final updateFrom on the main thread touches the returned instance.
                        GlobalScope.launch(retrieverDispatcher) {
                            val itemUpdated = copy()
                            val metadataRetriever = MediaMetadataRetriever()

                            try {
                                metadataRetriever.setDataSource(data)
                                metadataRetriever.extractMetadata(
                                    MediaMetadataRetriever.METADATA_KEY_DURATION
                                )?.let {
                                    // If the key is absent, duration keeps its store value, and
                                    // the copy is still updated with that value.
                                    duration = it.toLong()
                                }

                                // clipEnd is set to the full length, so the clip spans the whole
                                // file.
                                itemUpdated.duration = duration
                                itemUpdated.clipEnd = duration

                                withContext(Dispatchers.Main) {
                                    this@apply.updateFrom(itemUpdated)
                                }

                            } catch (e: Exception) {
                                AppLog.d(AudioItem.getTag(), "createFromCursor : ${this@apply.filePath}", e)
                            } finally {
                                // Released in finally, so the native retriever is freed whether
                                // probing succeeds or throws.
                                metadataRetriever.release()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.d(getTag(), "createFromCursor : ignore ", e)
                null
            }
        }

        fun fromUri(context: Context, uri: Uri): AudioItem? {
            return fromMediaRetriever(context, uri, null)
        }

        fun fromMediaRetriever(context: Context?, uri: Uri?, filePath: String?): AudioItem? {
            // Needs either both a context and a uri, or a non-empty filePath; for example, a uri
            // with no context and a null path returns null.
            if (((context == null || uri == null) && filePath.isNullOrEmpty()) == true) {
                return null
            }

            val metadataRetriever = MediaMetadataRetriever()
            return try {
                val path: String?

                if (uri != null && context != null) {
                    metadataRetriever.setDataSource(context, uri)
                    path = context.getFilePath(uri)
                } else {
                    metadataRetriever.setDataSource(filePath)
                    path = filePath
                }

                if (path.isNullOrEmpty()) return null

                val duration = metadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
                )
                    ?.toLong() ?: 0L

                val mimeType = metadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_MIMETYPE
                ) ?: ""

                val file = File(path)
                val dateModified = file.lastModified()
                val size = file.length()

                // Durations are in milliseconds, so anything under one second is rejected,
                // including a missing duration that was read as 0.
                if (duration < 1000L) return null

                // Items built from a bare path carry Uri.EMPTY and no album art.
                AudioItem(
                    path,
                    mimeType,
                    uri ?: Uri.EMPTY,
                    duration = duration,
                    dateModified = dateModified,
                    size = size
                )
            } catch (e: Exception) {
                AppLog.d(getTag(), "createFromMediaRetriever : ", e)
                null
            } finally {
                metadataRetriever.release()
            }
        }

        fun getAlbumArtUri(): Uri {
            return ALBUM_ART_URI
        }

        fun getProjection(): Array<String> {
            return PROJECTION
        }

        fun getSelection(): String {
            return selection.value
        }

        fun getMimeTypes(): List<String> {
            return mimeTypes
        }

        /** One argument per mime type placeholder of the selection. */
        fun getSelectionArgs(): List<String> {
            // Returns the same list the selection is built from, so the number and order of
            // arguments match the placeholders.
            return mimeTypes
        }

        @JvmStatic
        fun getTag(): String {
            return TAG
        }
    }

    // Builds a selection clause with one mime type placeholder per entry
    private object MimeSelection : Function0<String> {
        /**
         * Three types give "mime_type=? or mime_type=? or mime_type=?", one type gives a single
         * term, and no types give no clause at all.
         */
        override fun invoke(): String {
            val builder = StringBuilder()
            if (getMimeTypes().size > 1) {
                for (i in 0 until getMimeTypes().size - 1) {
                    builder.append("${MediaStore.Audio.Media.MIME_TYPE}=? or ")
                }
            }
            if (getMimeTypes().isNotEmpty()) {
                builder.append("${MediaStore.Audio.Media.MIME_TYPE}=?")
            }
            return builder.toString()
        }
    }
}
