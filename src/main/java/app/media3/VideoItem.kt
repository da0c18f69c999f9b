/*
 * VideoItem describes a video from the platform media store, together with its editing transform:
 * orientation, flips, rotation, scale, frame rate and output size. fromCursor builds one from a
 * row queried with the companion's projection, selection and selection args. When width, height,
 * duration or orientation is missing, it fills a copy from the file on a background dispatcher and
 * applies that copy to the returned item on the main thread through updateFrom. copy, updateFrom,
 * equals and hashCode each cover the video fields on top of MediaItem's own handling.
 */
package app.media3

import android.database.Cursor
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import app.media.AppLog
import app.media.BuildUtils
import app.media.Resolution
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.cache.MediaCacheConfig

class VideoItem(
    pathData: String,
    inputMimeType: String,
    uri: Uri,
    sourceDuration: Long,
    sourceTimeStamp: Long,
    sourceSize: Long,
    sourceOrientation: Int,
    originSize: Resolution,
    sourceQuality: Int = 0
) : MediaItem(pathData, inputMimeType, uri, sourceDuration, sourceTimeStamp, sourceSize, sourceQuality) {
    // region Rotate, flip & scale
    var orientation = sourceOrientation
    var originSize = originSize
    /**
     * outputSize starts equal to originSize, and updateFrom and the background fill reset it the
     * same way.
     */
    var outputSize = originSize.copy()
    val scaledPoint = Point(0, 0)
    var scale2 = 1f
    /**
     * Fits the longer side into thumbSize and keeps the aspect ratio. For example, 1920x1080 with
     * a thumbSize of 512 gives 512x288. A square goes to the height branch, and a video whose
     * longer side is already within thumbSize keeps originSize. Being lazy, it is computed once on
     * first access, so later changes to originSize (for example from updateFrom) do not change it.
     */
    val scaledSize by lazy {
        when {
            this.originSize.width > this.originSize.height -> when {
                this.originSize.width > MediaCacheConfig.instance.thumbSize -> Resolution(
                    MediaCacheConfig.instance.thumbSize,
                    (MediaCacheConfig.instance.thumbSize.toFloat() / this.originSize.width * this.originSize.height).toInt()
                )

                else -> null
            }

            else -> when {
                this.originSize.height > MediaCacheConfig.instance.thumbSize -> Resolution(
                    (MediaCacheConfig.instance.thumbSize.toFloat() / this.originSize.height * this.originSize.width).toInt(),
                    MediaCacheConfig.instance.thumbSize
                )

                else -> null
            }
        } ?: this.originSize
    }

    /**
     * Defaults to 30, and only updateFrom and copy change it here.
     */
    var frameRate = 30
    var flippedX: Boolean = false
    var flippedY = false
    var rotation = 0
        set(value) {
            // Normalises into 0..359 for inputs from -360 upward, so -90 becomes 270 and 450
            // becomes 90.
            field = (value + 360) % 360
        }
    // endregion


    // region Change from source
    override fun updateFrom(new: MediaItem) {
        // Base fields are always taken; the video fields below are taken only when the source is a
        // VideoItem.
        super.updateFrom(new)
        if (new is VideoItem) {
            flippedX = new.flippedX
            flippedY = new.flippedY
            rotation = new.rotation
            scale2 = new.scale2
            frameRate = new.frameRate
            orientation = new.orientation
            originSize = new.originSize.copy()
            outputSize = new.outputSize.copy()
            // scaledPoint is a val, so it is updated in place rather than replaced.
            scaledPoint.set(new.scaledPoint.x, new.scaledPoint.y)
        }
    }
    // endregion

    // region Create, clone, compare
    companion object {
        val TAG = "VideoItem"

        /**
         * MIME types that [mimeSelection] filters out.
         */
        private val unsupportedMimeTypes = listOf("video/x-ms-wmv", "video/x-ms-asf")
        /**
         * Builds one "MIME type <> ?" clause per entry in unsupportedMimeTypes, joined with "and".
         * The loop writes all clauses but the last, and the final append adds the last one. With
         * the two current types this gives one joined clause followed by a second, and an empty
         * list gives an empty string.
         */
        private val mimeSelection by lazy {
            val builder = StringBuilder()
            val unsupported = unsupportedMimeTypes.size - 1
            if (unsupported > 0) {
                for (i in 0..unsupported - 1) {
                    builder.append("${MediaStore.Video.Media.MIME_TYPE}<>? and ")
                }
            }
            if (unsupportedMimeTypes.isNotEmpty()) {
                builder.append("${MediaStore.Video.Media.MIME_TYPE}<>?")
            }
            builder.toString()
        }
        fun getSelection(): String = mimeSelection

        /** One argument per placeholder of the selection. */
        fun getSelectionArgs(): List<String> = unsupportedMimeTypes

        /**
         * On Q and later the external volume's content URI is used; older releases use
         * EXTERNAL_CONTENT_URI.
         */
        private val contentUri = when {
            BuildUtils.isAtLeastQ() -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }
        /**
         * fromCursor reads columns by position, so this order must be kept: 0 id, 2 display name,
         * 3 MIME type, 6 date taken, 8 date modified, 9 width, 10 height, 11 resolution, 12
         * duration, 13 size, 14 data path, and 15 orientation, which exists only on Q and later.
         */
        val projection = mutableListOf(
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.Video.VideoColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.BUCKET_ID,
            MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DATE_TAKEN,
            MediaStore.Video.VideoColumns.DATE_ADDED,
            MediaStore.Video.VideoColumns.DATE_MODIFIED,
            MediaStore.Video.VideoColumns.WIDTH,
            MediaStore.Video.VideoColumns.HEIGHT,
            MediaStore.Video.VideoColumns.RESOLUTION,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Video.VideoColumns.SIZE,
            MediaStore.Video.VideoColumns.DATA
        ).apply {
            if (BuildUtils.isAtLeastQ()) {
                add(MediaStore.Video.VideoColumns.ORIENTATION)
            }
        }.toTypedArray()

        fun fromCursor(cursor: Cursor): VideoItem? {
            // A cursor with fewer columns than the projection is rejected, which guarantees that
            // index 15 exists on Q and later.
            if (cursor.columnCount < projection.size) return null
            return try {
                val id = cursor.getInt(0)
                val path = cursor.getString(14)
                // Reads index 2, which is the DISPLAY_NAME column.
                val title = cursor.getString(2)
                val mimeType = cursor.getString(3)
                val dateTaken = cursor.getLong(6)
                val dateModified = cursor.getLong(8)
                val size = cursor.getLong(13)
                var duration = cursor.getLong(12)

                var width = cursor.getInt(9)
                var height = cursor.getInt(10)
                // Before Q, -1 marks the orientation as unknown, which always triggers the
                // background metadata read.
                var orientation = when {
                    BuildUtils.isAtLeastQ() -> cursor.getInt(15)
                    else -> -1
                }

                val resolution = cursor.getString(11)
                // Falls back to the resolution text when a dimension is zero. For example,
                // "1280x720" is split at the first 'x' into 1280 and 720. A non-numeric part
                // throws, and the outer catch then returns null.
                if ((width == 0 || height == 0) && !resolution.isNullOrEmpty()) {
                    val dimensions = resolution.indexOf('x')
                    if (dimensions != -1) {
                        width = resolution.substring(0, dimensions).toInt()
                        height = resolution.substring(dimensions + 1).toInt()
                    }
                }

                // A nonzero id gives a content URI for that row; otherwise a file URI is built
                // from the data path.
                val uri = when {
                    id != 0 -> Uri.withAppendedPath(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        id.toString()
                    )
                    else -> Uri.fromFile(File(path))
                }
                // DATE_MODIFIED is in seconds, so it is multiplied by 1000 to get milliseconds.
                val result = VideoItem(
                    path, mimeType, uri, duration, dateModified * 1000, size, orientation,
                    Resolution(width, height)
                ).also {
                    it.sourceId = id
                }
                // Missing metadata is read from the file in the background and applied on the main thread
                if (width <= 0 || height <= 0 || duration <= 0 || orientation < 0) {
                    // The launch is not awaited, so callers first see the cursor values, which are
                    // replaced later on the main thread.
                    GlobalScope.launch(MediaItem.retrieverDispatcher) {
                        // New values are written into a copy, and each falls back to the cursor
                        // value when the retriever returns null.
                        val resultCopy = result.copy()
                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(path)
                            duration = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                            )?.toLong() ?: duration
                            orientation = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                            )?.toInt() ?: orientation
                            width = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                            )?.toInt() ?: width
                            height = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                            )?.toInt() ?: height
                            // For 90 or 270 degrees the dimensions are swapped, so originSize
                            // matches the displayed orientation. For example, 1920x1080 at 90
                            // becomes 1080x1920. The cursor-only path does not swap.
                            when (orientation) {
                                90, 270 -> {
                                    val temp = width
                                    width = height
                                    height = temp
                                }
                            }
                            resultCopy.orientation = orientation
                            resultCopy.duration = duration
                            // The clip end is reset to the full retrieved duration.
                            resultCopy.clipEnd = duration
                            resultCopy.originSize = Resolution(width, height)
                            resultCopy.outputSize = resultCopy.originSize.copy()
                            // updateFrom runs on the main thread, so the shared item is only
                            // changed there.
                            withContext(Dispatchers.Main) {
                                result.updateFrom(resultCopy)
                            }
                        } catch (exp: Exception) {
                            // On failure the item keeps its cursor values.
                            AppLog.e(TAG, "createFromCursor ${result.filePath}: ", exp)
                        } finally {
                            // The retriever is released whether or not extraction succeeded.
                            retriever.release()
                        }
                    }
                }
                result
            } catch (ignore: Exception) {
                // Any failure while reading the row makes the whole result null.
                AppLog.e(TAG, "createFromCursor : ignore ", ignore)
                null
            }
        }
    }

    /**
     * Builds a new item from the constructor fields and then copies the base editing state and the
     * video fields one by one. The output size and scaled point are set through copy() and set()
     * rather than by assignment.
     */
    override fun copy(): VideoItem {
        AppLog.d(TAG, "clone : $uri")
        return VideoItem(
            fullPath, mimeType, uri, duration, timestamp, fileSize, orientation, originSize, quality
        ).also {
            it.displayName = displayName
            it.sourceId = sourceId
            it.clipStart = clipStart
            it.clipEnd = clipEnd
            it.scale = scale
            it.zoom = zoom
            it.alpha = alpha
            it.fadeInDuration = fadeInDuration
            it.fadeOutDuration = fadeOutDuration
            it.volume = volume
            it.state = state
            it.scale2 = scale2
            it.frameRate = frameRate
            it.flippedX = flippedX
            it.flippedY = flippedY
            it.rotation = rotation
            it.outputSize = outputSize.copy()
            it.scaledPoint.set(scaledPoint.x, scaledPoint.y)
        }
    }

    /**
     * Two items are equal only if the base equality holds and every video field matches, the same
     * fields that copy and updateFrom carry.
     */
    override fun equals(other: Any?) = super.equals(other) && other is VideoItem &&
            originSize == other.originSize && orientation == other.orientation &&
            scaledPoint == other.scaledPoint && scale2 == other.scale2 &&
            frameRate == other.frameRate && flippedX == other.flippedX &&
            flippedY == other.flippedY && rotation == other.rotation &&
            outputSize == other.outputSize

    /**
     * Folds the same fields as equals into a chain of multiply-by-31 steps, starting from the base
     * hash. scale2 contributes its raw float bits.
     */
    override fun hashCode() = 31 * (
            31 * (
                    31 * (
                            31 * (
                                    31 * (
                                            31 * (
                                                    31 * (
                                                            31 * (31 * super.hashCode() + orientation
                                                            ) + originSize.hashCode()
                                                    ) + flippedX.hashCode()
                                            ) + flippedY.hashCode()
                                    ) + rotation
                            ) + outputSize.hashCode()
                    ) + scale2.toBits()
            ) + frameRate
    ) + scaledPoint.hashCode()
    // endregion
}
