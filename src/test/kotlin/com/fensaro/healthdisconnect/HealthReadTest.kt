/*
 * Checks how HealthDataViewModel reads Health Connect records, using an in-memory client that Koin
 * hands out in place of the real one. Each test inserts step and weight records timed from one
 * fixed instant and grants read permissions on the stub. It then reads through reloadTask,
 * recordsFlow or a RecordCountCollector. The last test instead builds a view model by hand over a
 * client whose permission check fails once. Koin modules are added before each test and Koin is
 * stopped after it, so each test resolves its own stub.
 */
package com.fensaro.healthdisconnect

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import com.fensaro.healthdisconnect.stubs.InMemoryHealthConnectClient
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChartConfig
import unnamed.CountSink
import unnamed.DataTypeRef
import unnamed.DataTypeRequest
import unnamed.TimeRange
import unnamed.HealthDataViewModel
import unnamed.PartialLoadException
import unnamed.RangeQueryHelper
import unnamed.RecordCountCollector
import unnamed.RecordName
import unnamed.RecordOperation
import unnamed.RecordQuery
import unnamed.time

@RunWith(RobolectricTestRunner::class)
class HealthReadTest {
    private val client = InMemoryHealthConnectClient()
    private val now = Instant.now()
    /**
     * A 30-day window is 720 hours, so a record 700 hours old is inside it and one 24 * 40 = 960
     * hours old is not.
     */
    private val window = ChartConfig(period = TimeRange.DAYS_30)

    @Before
    fun standIn() {
        // Registers the stub as the HealthConnectClient, plus a RangeQueryHelper over it.
        // viewModel() resolves through the global Koin context, so it only sees the stub once this
        // has run.
        loadKoinModules(module {
            single<HealthConnectClient> { client }
            single { RangeQueryHelper(get<HealthConnectClient>()) }
        })
    }

    @After
    fun stop() = stopKoin()

    /**
     * A 60-second step interval starting hoursAgo hours before now; steps(3, 7) holds 7 steps
     * starting three hours back.
     */
    private fun steps(hoursAgo: Long, count: Long) = StepsRecord(
        now.minus(hoursAgo, ChronoUnit.HOURS), ZoneOffset.UTC, now.minus(hoursAgo, ChronoUnit.HOURS).plusSeconds(60),
        ZoneOffset.UTC, count, Metadata.manualEntry(),
    )

    private fun weight(hoursAgo: Long) =
        WeightRecord(now.minus(hoursAgo, ChronoUnit.HOURS), ZoneOffset.UTC, Mass.kilograms(70.0), Metadata.manualEntry())

    /**
     * Adds each type's read permission string to the stub's granted set; types left out stay
     * unreadable.
     */
    private fun grant(vararg types: kotlin.reflect.KClass<out Record>) =
        types.forEach { client.granted += HealthPermission.getReadPermission(it) }

    private fun viewModel(): HealthDataViewModel = GlobalContext.get().get()

    private fun request(vararg types: String) =
        DataTypeRequest(types.map { DataTypeRef(it, RecordOperation.VALUE) }, window)

    @Test
    fun readsTheViewsTypesInItsWindowPagedAndSorted() = runBlocking {
        // 600 step records take two pages of 500; one falls before the 30-day window.
        client.insertRecords((1L..600L).map { steps(it, it) } + steps(24 * 40, 5) + weight(3) + weight(700))
        grant(StepsRecord::class, WeightRecord::class)
        val batches = mutableListOf<Int>()
        val records = viewModel().reloadTask(request("WeightRecord", "StepsRecord")) { batches += it.size }
        // Weights come first because the request lists WeightRecord first: both, at 3 and 700
        // hours, lie inside the window, which gives the 2. The 600 steps then arrive as 500 and
        // 100.
        assertEquals(listOf(2, 500, 100), batches)
        assertEquals(602, records.size)
        // Batches arrive type by type, yet the returned list is ascending by time across both
        // types.
        assertEquals(records.sortedBy { it.time }, records)
    }

    @Test
    fun aSourceWithoutPermissionIsSkippedAndOnlyNoDataAtAllFails() = runBlocking {
        client.insertRecords(listOf(steps(1, 10), weight(2)))
        grant(WeightRecord::class)
        // Steps lack read permission, but weight is also requested, so the load returns the weight
        // record instead of failing.
        val records = viewModel().reloadTask(request("StepsRecord", "WeightRecord")) {}
        assertEquals(listOf(WeightRecord::class), records.map { it::class })
        val failure = assertThrows(PartialLoadException::class.java) {
            // assertThrows takes a plain block, so the flow is collected under its own
            // runBlocking. With only the unreadable type requested, the first emission throws.
            runBlocking { viewModel().recordsFlow(request("StepsRecord")).first() }
        }
        assertEquals(setOf("StepsRecord"), failure.failedRecordIds)
    }

    @Test
    fun countsTheRecordsOfTheRequestedTypes() = runBlocking {
        client.insertRecords(listOf(steps(1, 10), steps(2, 20), weight(3), steps(24 * 40, 5)))
        grant(StepsRecord::class, WeightRecord::class)
        val posted = mutableListOf<Int>()
        // StepsRecord is named twice, yet the posted count is 2: the two recent steps once each,
        // no weight, and not the 40-day-old record.
        val query = RecordQuery(listOf(RecordName("StepsRecord"), RecordName("StepsRecord")), window)
        RecordCountCollector(query, viewModel()).invoke(CountSink { posted += it })
        assertEquals(listOf(2), posted)
    }

    @Test
    fun aFailedPermissionQueryIsLoadedAgainOnTheNextLook() = runBlocking {
        grant(WeightRecord::class)
        var failures = 1
        // Delegates everything to the stub except permissionController, whose
        // getGrantedPermissions throws while failures is above zero; failures-- makes only the
        // first call throw.
        val flaky = object : HealthConnectClient by client {
            override val permissionController = object : PermissionController by client.permissionController {
                override suspend fun getGrantedPermissions(): Set<String> =
                    if (failures-- > 0) throw IllegalStateException("Health Connect unavailable") else client.granted.toSet()
            }
        }
        val model = HealthDataViewModel(RuntimeEnvironment.getApplication(), true, RangeQueryHelper(flaky))
        var states: List<Any>? = null
        // Each try waits at most 100 ms for an emission of states and the loop retries until one
        // arrives, within 5 seconds in all. The expected list shows the granted types were read
        // again after the first call failed.
        withTimeout(5_000) { while (states == null) states = withTimeoutOrNull(100) { model.states.first() } }
        assertEquals(listOf(WeightRecord::class), states)
    }
}
