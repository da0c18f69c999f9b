/*
 * Saves named events to a database on a background pool, and links each new record to the event id
 * of the first row the DAO returns. getInstance builds one shared manager bound to the application
 * context. logEvent hands the work to a three-thread pool, and saveEvent then reads the existing
 * rows and inserts the new record through a database opened lazily.
 */
package app.statistics

import android.content.Context
import android.text.TextUtils
import app.statistics.entity.EventRecord
import com.fenvaro.promotion.statistics.db.StatisticsDatabase
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StatisticsManager private constructor(private val context: Context) {
    /**
     * The database is first opened on a pool thread inside saveEvent, never by the caller.
     */
    private val database by lazy {
        StatisticsDatabase.getInstance(context)
    }
    private val executors: ExecutorHolder = ExecutorHolder()

    fun logEvent(eventName: String) {
        // Returns at once, and the read and insert happen later on a pool thread.
        executors.executor.execute {
            saveEvent(eventName)
        }
    }

    private fun saveEvent(eventName: String) {
        val items = database.eventDao().getAll()
        // An empty table gives "", so the first event ever saved gets no last id set.
        val lastEventId = if (items.isNotEmpty()) {
            items[0].getEventId()
        } else {
            ""
        }
        val eventRecord = EventRecord(0L, eventName)
        if (!TextUtils.isEmpty(lastEventId)) {
            eventRecord.setLastEventId(lastEventId)
        }
        database.eventDao().insert(eventRecord)
    }

    private class ExecutorHolder {
        val executor: ExecutorService = Executors.newFixedThreadPool(3)
    }

    companion object {
        @Volatile
        private var instance: StatisticsManager? = null

        @JvmStatic
        fun getInstance(context: Context): StatisticsManager {
            // Double-checked locking: the volatile field is read without a lock, and only a null
            // result takes the lock and checks again.
            return instance ?: synchronized(this) {
                // Holding the application context rather than the caller's context keeps an
                // Activity from being retained by the singleton.
                instance ?: StatisticsManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }
}
