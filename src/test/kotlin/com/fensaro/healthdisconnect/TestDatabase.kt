package com.fensaro.healthdisconnect

import com.fensaro.healthdisconnect.room.AppDatabase
import org.robolectric.RuntimeEnvironment

/** Closes the app's database and drops its static instance, which would outlive the test's files. */
fun resetDatabase() {
    AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close()
    AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
