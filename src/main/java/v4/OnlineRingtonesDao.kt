/*
 * Room generates these queries over favorite_ringtones. observeAll emits the whole table again
 * after each change.
 */
package v4

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface OnlineRingtonesDao {

    @Query("SELECT * FROM favorite_ringtones")
    fun observeAll(): Flow<List<RingtoneEntry>>

    /**
     * The number of favourites.
     */
    @Query("SELECT COUNT(*) FROM favorite_ringtones")
    fun getAll(): Int

    /**
     * REPLACE overwrites an existing row with the same ringtoneId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entry: RingtoneEntry)

    /**
     * Room matches the row by its ringtoneId key.
     */
    @Delete
    fun delete(entry: RingtoneEntry)
}
