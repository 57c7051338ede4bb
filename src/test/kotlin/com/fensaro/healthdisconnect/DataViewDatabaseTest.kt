/*
 * Upserts one view entity through the AppDatabase singleton and closes it. It then opens a
 * separate Room instance on AppDatabase.NAME and checks that the row and the id list come back
 * unchanged.
 */
package com.fensaro.healthdisconnect

import androidx.room.Room
import com.fensaro.healthdisconnect.room.AppDatabase
import com.fensaro.healthdisconnect.room.DataViewEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataViewDatabaseTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun savedDataViewComesBackAfterReopen() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val view = DataViewEntity(7, "CHART", """[{"recordType":"Steps"}]""", false, """{"chartType":"LINE"}""")
        val database = AppDatabase.getDatabase(context)
        database.getViewDataDao().upsert(view)
        // Closing first means the reopened instance can only see what was written to the database
        // file.
        database.close()

        val reopened = Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME).build()
        // findDataView(7) must return a value equal to the saved entity, with the same JSON
        // strings and flag.
        assertEquals(view, reopened.getViewDataDao().findDataView(7))
        // Only view 7 was saved, so the id list holds just 7.
        assertEquals(listOf(7), reopened.getViewDataDao().getDataViewIds())
        reopened.close()
    }
}
