/*
 * Describes one media file by its URI, path pieces, size and timestamp, together with a clip
 * window and effect values such as zoom, alpha, scale, fades, volume, speed and state that callers
 * edit. Derived getters turn these into clip length, a padded clip end, elapsed time, display text
 * and fade amounts, each computed from the current fields on every read. copy() and updateFrom()
 * form a pair: work can run on a snapshot, for instance on the shared single-thread
 * retrieverDispatcher, and its result is then applied back to the original. Items sort by
 * timestamp in whole seconds, while equality compares identity fields and every clip and effect
 * setting.
 */
package app.media3

import android.net.Uri
import media.transition.MediaTransitionHelper.ListenerWrapper
import app.media.AppLog
import app.media.TimeFormatter
import util.PathUtils
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext
import java.io.File
import java.io.Serializable

/**
 * A media file on the device together with its clip and effect settings.
 */
open class MediaItem(
    pathData: String,
    inputMimeType: String,
    val uri: Uri,
    var duration: Long,
    val timestamp: Long,
    val fileSize: Long,
    val quality: Int
) : Comparable<MediaItem>, Serializable {

    val mimeType: String = inputMimeType
    var sourceId: Int = 0
    /**
     * Holds only the last path segment, the file name with its extension; fullPath rebuilds the
     * whole path from directory and this.
     */
    var filePath: String
    var baseName: String
    val directory: String
    var displayName: String
    val extension: String
    var clipStart: Long = 0L
    /**
     * Starts at the constructor's duration, so a later change to duration does not move it.
     */
    var clipEnd: Long = duration
    var zoom: Float = 0.2f
    var alpha: Float = 1.0f
    var scale: Float = 1.0f
    var fadeInDuration: Float = 0f
    var fadeOutDuration: Float = 0f
    var volume: Float = 0f
    var speed: Float = 1f
    var state: MediaTaskState = MediaTaskState.INIT

    /**
     * For "/sdcard/DCIM/a.b.jpg" this gives filePath "a.b.jpg", baseName "a.b", directory
     * "/sdcard/DCIM" and extension "jpg"; with no separator directory is the whole path, and with
     * no dot baseName and extension both equal the file name, since these substring calls return
     * the input when the delimiter is missing.
     */
    init {
        filePath = pathData.substringAfterLast(File.separatorChar)
        baseName = filePath.substringBeforeLast('.')
        directory = pathData.substringBeforeLast(File.separatorChar)
        displayName = baseName
        extension = filePath.substringAfterLast('.')
    }

    companion object {
        /**
         * Created on first use of retrieverDispatcher; because it wraps one thread, jobs sent to
         * it run one after another.
         */
        private val retriever by lazy(RetrieverInitializer)

        object RetrieverInitializer : () -> ExecutorCoroutineDispatcher {
            override fun invoke(): ExecutorCoroutineDispatcher {
                return newSingleThreadContext("media_item_retriever")
            }
        }

        val retrieverDispatcher
            get() = retriever
    }

    /**
     * Copies displayName, sourceId, duration and the clip and effect settings from item; the path
     * fields, speed and listenerWrapper keep this item's values.
     */
    open fun updateFrom(item: MediaItem) {
        AppLog.debug("MediaItem", "update : " + item.displayName)
        this.displayName = item.displayName
        this.sourceId = item.sourceId
        this.duration = item.duration
        this.clipStart = item.clipStart
        this.clipEnd = item.clipEnd
        this.scale = item.scale
        this.zoom = item.zoom
        this.alpha = item.alpha
        this.fadeInDuration = item.fadeInDuration
        this.fadeOutDuration = item.fadeOutDuration
        this.volume = item.volume
        this.state = item.state
    }

    /**
     * Always builds a plain MediaItem, even for subclasses, from fullPath so the path parts are
     * derived again; speed is not carried over and resets to 1, and listenerWrapper starts null.
     */
    open fun copy(): MediaItem {
        AppLog.info("MediaItem", "clone : " + uri)
        val dest = MediaItem(this.fullPath, this.mimeType, this.uri, this.duration,
            this.timestamp, this.fileSize, this.quality)

        dest.displayName = this.displayName
        dest.sourceId = this.sourceId
        dest.clipStart = this.clipStart
        dest.clipEnd = this.clipEnd
        dest.scale = this.scale
        dest.zoom = this.zoom
        dest.alpha = this.alpha
        dest.fadeInDuration = this.fadeInDuration
        dest.fadeOutDuration = this.fadeOutDuration
        dest.volume = this.volume
        dest.state = this.state

        return dest
    }

    /**
     * Ordering uses only the timestamp, so compareTo can return 0 for items that equals() treats
     * as different.
     */
    override fun compareTo(other: MediaItem): Int {
        return compareTimestamp(other)
    }

    open fun compareTimestamp(other: MediaItem): Int {
        // Timestamps are in milliseconds and compared in whole seconds, so items within the same
        // second compare as equal.
        return (this.timestamp / 1000).compareTo(other.timestamp / 1000)
    }

    /**
     * Clip and effect settings take part, so editing any of them changes equality; speed and
     * listenerWrapper are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return (other is MediaItem) && (other.sourceId == this.sourceId)
                && (other.uri == this.uri)
                && (other.fullPath == this.fullPath)
                && (other.mimeType == this.mimeType)
                && (other.duration == this.duration)
                && (other.timestamp == this.timestamp)
                && (other.fileSize == this.fileSize)
                && (other.quality == this.quality)
                && (other.displayName == this.displayName)
                && (other.clipStart == this.clipStart)
                && (other.clipEnd == this.clipEnd)
                && (other.scale == this.scale)
                && (other.zoom == this.zoom)
                && (other.alpha == this.alpha)
                && (other.fadeInDuration == this.fadeInDuration)
                && (other.fadeOutDuration == this.fadeOutDuration)
                && (other.volume == this.volume)
                && (other.state == this.state)

    }

    /**
     * Mixes the fields with the multiply-by-31 pattern; Float fields enter through their bit
     * patterns, and the path enters as filePath, directory and extension.
     */
    override fun hashCode(): Int {
        // Leaves out listenerWrapper, which equals() does not compare.
        return ((((((((((((((((((sourceId * 31 + uri.hashCode())
                * 31 + duration.hashCode())
                * 31 + timestamp.hashCode())
                * 31 + fileSize.hashCode())
                * 31 + quality)
                * 31 + filePath.hashCode())
                * 31 + directory.hashCode())
                * 31 + displayName.hashCode())
                * 31 + extension.hashCode())
                * 31 + clipStart.hashCode())
                * 31 + clipEnd.hashCode())
                * 31 + java.lang.Float.floatToIntBits(scale))
                * 31 + java.lang.Float.floatToIntBits(zoom))
                * 31 + java.lang.Float.floatToIntBits(alpha))
                * 31 + java.lang.Float.floatToIntBits(fadeInDuration))
                * 31 + java.lang.Float.floatToIntBits(fadeOutDuration))
                * 31 + java.lang.Float.floatToIntBits(volume))
                * 31 + state.hashCode())
    }

    /**
     * A negative span, such as clipStart 1000 with clipEnd 500, gives 0, and a span longer than
     * duration is cut to duration.
     */
    val clipDuration: Long // in msec
        get() = (clipEnd - clipStart).coerceIn(0L, duration)

    // clips shorter than 1.5 s end 1.5 s after the start, capped at the duration
    val effectiveClipEnd: Long
        get() = if (clipDuration < 1500L) {
            // With clipStart 2000, clipEnd 2600 and duration 3000, the span of 600 is under 1500,
            // so the end is 3500, capped to 3000.
            val end = clipStart + 1000 + 500
            if (end > duration) duration else end
        } else clipEnd

    val clipElapsed: Long // in msec
        get() {
        // Both ends pass through TimeFormatter.truncateToTenths before subtracting, and the
        // difference is bounded below by 0 and above by the converted duration.
        val tf = TimeFormatter.INSTANCE
        return ((tf.truncateToTenths(effectiveClipEnd) - tf.truncateToTenths(clipStart))
                .coerceIn(0L, tf.truncateToTenths(duration)))
    }

    val elapsedText: String
        get() = TimeFormatter.formatDuration(this.clipElapsed, true)

    val fullPath: String
        get() = PathUtils.join(directory, filePath)

    /**
     * Not copied by copy() or updateFrom(), and not part of equals() or hashCode().
     */
    var listenerWrapper: ListenerWrapper? = null

    // the fade in alpha depends on the elapsed time
    val fadeInAlpha: Float
        get() {
            // Elapsed time is in seconds; with fadeIn 1, fadeOut 1 and clipElapsed 1500, 1.5 is
            // below 2, so 1.5*1*10/2 = 7.5 truncates to 7 and gives 0.7, and once elapsed reaches
            // fadeIn plus fadeOut the result is fadeInDuration itself.
            val curTime = clipElapsed / 1000f
            var curAlpha = fadeInDuration
            if (curAlpha <= 0) {
                curAlpha = 0f
            } else if (curTime < curAlpha + fadeOutDuration) {
                // Multiplying by 10, truncating with toInt and dividing by 10 keeps one decimal
                // place, rounding toward zero.
                curAlpha = (
                        (curTime * curAlpha * 10 / (curAlpha + fadeOutDuration))
                                .toInt()
                        ) / 10.toFloat()
            }

            return curAlpha
        }

    // the fade out alpha depends on the elapsed time
    val fadeOutAlpha: Float
        get() {
            // Reuses fadeInAlpha at the same elapsed time, so continuing the example 1.5 - 0.7
            // gives 0.8; at or past fadeIn plus fadeOut it returns fadeOutDuration, and a
            // non-positive fadeOutDuration gives 0.
            val curTime = clipElapsed / 1000f
            var curAlpha = fadeOutDuration
            if (curAlpha <= 0) {
                curAlpha = 0f
            } else if (curTime < fadeInDuration + curAlpha) {
                curAlpha = curTime - fadeInAlpha
            }

            return curAlpha
        }
}
