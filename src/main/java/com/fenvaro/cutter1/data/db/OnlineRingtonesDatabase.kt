/*
 * Room database with a single RingtoneEntry table, reached through OnlineRingtonesDao. getDatabase
 * hands out one lazily built instance, stored in online_ringtones.db.
 */
package com.fenvaro.cutter1.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import v4.OnlineRingtonesDao
import v4.RingtoneEntry

/**
 * Schema export is off at version 1. Changing RingtoneEntry's columns requires raising the version
 * and adding a Room migration.
 */
@Database(entities = [RingtoneEntry::class], version = 1, exportSchema = false)
abstract class OnlineRingtonesDatabase: RoomDatabase() {

    abstract fun getOnlineRingtonesDao(): OnlineRingtonesDao

    companion object {
        /**
         * Volatile makes an instance stored under the lock visible to threads that read it without
         * locking.
         */
        @Volatile
        private var INSTANCE: OnlineRingtonesDatabase? = null

        fun getDatabase(context: Context): OnlineRingtonesDatabase {
            // The fast path returns the stored instance without locking. Otherwise the database is
            // built and stored while holding the companion's lock.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context,
                    OnlineRingtonesDatabase::class.java,
                    "online_ringtones.db"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
