package viewmodel

import androidx.recyclerview.widget.DiffUtil
import java.util.Locale

/**
 * An online ringtone as the list shows it: the catalogue entry, whether it is a favourite, and
 * its preview state (selected while its file is fetched, playing, position in seconds).
 */
data class Ringtone(
    val id: Long,
    val name: String,
    val categoryId: Int,
    val url: String,
    val durationInSeconds: Int,
    val fileSizeInBytes: Int,
    val favoriteTime: Long?,
    val isSelected: Boolean = false,
    @get:JvmName("getPlaying")
    val isPlaying: Boolean = false,
    val positionSeconds: Int? = null
) {
    /** Length in milliseconds. */
    val duration: Int
        get() = durationInSeconds * 1000

    fun id(): Long = id

    fun title(): String = name

    /** The line under the title: the file size. */
    fun artist(): String =
        if (fileSizeInBytes >= 1024 * 1024) String.format(Locale.US, "%.1f MB", fileSizeInBytes / 1048576f)
        else String.format(Locale.US, "%d KB", (fileSizeInBytes + 1023) / 1024)

    fun duration(): Int = duration

    /**
     * Minutes are not capped at 59: 125 seconds gives "02:05", and 3725 seconds gives "62:05".
     */
    fun formattedDuration(): String =
        String.format(Locale.US, "%02d:%02d", durationInSeconds / 60, durationInSeconds % 60)

    fun isFavorite(): Boolean = favoriteTime != null

    /**
     * A row is shown as loading for as long as it is selected, which lasts while its file is
     * fetched.
     */
    fun isLoading(): Boolean = isSelected

    fun isPlaying(): Boolean = isPlaying

    companion object {
        /** Bits of the change payload that RingtoneAdapter reads. */
        private const val PAYLOAD_UPDATE_PLAY_ICON = 1
        /**
         * Each flag is a separate bit (1, 2, 8), so one payload can carry several changes ORed
         * together.
         */
        private const val PAYLOAD_ANIMATE_PLAY_ICON = 2
        private const val PAYLOAD_UPDATE_FAVORITE_ICON = 8
    }

    object diffCallback {
        fun create(): DiffUtil.ItemCallback<Ringtone?> = object : DiffUtil.ItemCallback<Ringtone?>() {
            // Identity is the catalogue id alone; a change in any other field is an update of the
            // same row.
            override fun areItemsTheSame(oldItem: Ringtone, newItem: Ringtone): Boolean =
                oldItem.id == newItem.id

            // Compares every field, position included, so a position tick alone still counts as a
            // change and reaches getChangePayload.
            override fun areContentsTheSame(oldItem: Ringtone, newItem: Ringtone): Boolean =
                oldItem == newItem

            // A change of the position alone gives 0: the row keeps its views and the list's
            // progress animation moves on.
            override fun getChangePayload(oldItem: Ringtone, newItem: Ringtone): Any {
                var payload = 0
                // For example, playback starting while the favourite is removed gives 2 or 8 = 10.
                if (oldItem.isPlaying != newItem.isPlaying) payload = payload or PAYLOAD_ANIMATE_PLAY_ICON
                if (oldItem.isSelected != newItem.isSelected) payload = payload or PAYLOAD_UPDATE_PLAY_ICON
                if (oldItem.isFavorite() != newItem.isFavorite()) payload = payload or PAYLOAD_UPDATE_FAVORITE_ICON
                return payload
            }
        }
    }
}
