package v4

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favourite online ringtone: its catalogue id and when it was favourited.
 */
@Entity(tableName = "favorite_ringtones")
data class RingtoneEntry(
    @PrimaryKey
    val ringtoneId: Long,
    val favoriteTime: Long
)
