/*
 * Room database holder that hands out one AppDatabase per process, built lazily on the first
 * request and kept in the companion.
 */
package com.fensaro.healthdisconnect.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.ViewDataDao

/** The app's Room database, version 2: tables data_views and data_view_info (AppDatabase_Impl). */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getViewDataDao(): ViewDataDao

    companion object {
        const val NAME = "health_disconnect.db"

        @Volatile
        private var instance: AppDatabase? = null

        /**
         * The unlocked read returns an existing instance, and the check inside the lock makes two
         * racing threads build only one database. The application context keeps the singleton from
         * holding an Activity.
         */
        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
