/*
 * Writes one value into each of four stores: the data-view list, the view-info preferences, the
 * migration-state preferences and the widget pin store. It then reads each back with first(), so a
 * serializer or file mismatch shows up as an unequal value.
 */
package com.fensaro.healthdisconnect

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChartConfig
import unnamed.DataRequest
import unnamed.DataView
import unnamed.DataViewList
import unnamed.RecordSelection
import unnamed.ViewType
import unnamed.WidgetBindingsState
import unnamed.WidgetConfigChecker
import unnamed.bindings
import unnamed.dataViewDataStore
import unnamed.dataViewInfoDataStore
import unnamed.migrationStateDataStore
import unnamed.pending

@RunWith(RobolectricTestRunner::class)
class DataStoresTest {
    @After
    fun stop() = stopKoin()

    @Test
    fun storedCopiesReadBack() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The map key and the view's own id are both 3.
        val views = DataViewList(mapOf(3 to DataView(3, ViewType.CHART, listOf(RecordSelection("StepsRecord")), ChartConfig())))
        // updateData replaces the whole stored value, so what is read back must equal views
        // exactly.
        context.dataViewDataStore.updateData { views }
        context.dataViewInfoDataStore.edit { it[stringPreferencesKey("name_3")] = "Steps" }
        context.migrationStateDataStore.edit { it[intPreferencesKey("migrated_version")] = 2 }
        // Widget 11 is bound to view 3, and there is one pending request.
        val widgets = WidgetBindingsState(mapOf(11 to 3), listOf(DataRequest(4, null, "HOURS_1")))
        // pendingPinStore(context) is called again for the read, so the data must come back
        // through that second call as well.
        WidgetConfigChecker.pendingPinStore(context).updateData { widgets }

        // data.first() suspends until the first emitted value, which after the completed
        // updateData is the value just written.
        assertEquals(views, context.dataViewDataStore.data.first())
        assertEquals("Steps", context.dataViewInfoDataStore.data.first()[stringPreferencesKey("name_3")])
        assertEquals(2, context.migrationStateDataStore.data.first()[intPreferencesKey("migrated_version")])
        val stored = WidgetConfigChecker.pendingPinStore(context).data.first()
        // Both fields are compared separately, so a loss in either one is reported on its own.
        assertEquals(mapOf(11 to 3), stored.bindings)
        assertEquals(listOf(DataRequest(4, null, "HOURS_1")), stored.pending)
    }
}
