/*
 * Drives MainActivity under Robolectric against an in-memory Health Connect client that holds
 * steps and weight records. It checks the views screen's texts, pixels, window fallback and
 * navigation. Each test writes views straight into Room and the data_view_info table, launches the
 * activity, and then polls the semantics texts through ComposeFinder until an expected legend line
 * appears. Setup clears stuck frame flags, binds the client in Koin and marks the intro as done.
 * Teardown destroys every launched activity, drains the main looper, stops Koin and resets the
 * database, in that order.
 */
package com.fensaro.healthdisconnect

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import com.fensaro.healthdisconnect.room.AppDatabase
import com.fensaro.healthdisconnect.stubs.InMemoryHealthConnectClient
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import unnamed.ChartConfig
import unnamed.DataView
import unnamed.DataViewEntityCodec
import unnamed.MetricSettings
import unnamed.AggregationType
import unnamed.AxisScaleMode
import unnamed.GridStyle
import unnamed.IntroViewModel
import unnamed.RangeQueryHelper
import unnamed.RecordSelection
import unnamed.TimeRange
import unnamed.ViewType

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DataViewScreenTest {
    /**
     * This client is shared by the Koin binding in standIn and by withRecords, so the records and
     * grants a test adds are what the screen reads.
     */
    private val store = InMemoryHealthConnectClient()
    /**
     * Captured once per test instance, and every record time is an offset from it, so "one hour
     * ago" stays the same however long the test runs.
     */
    private val now = Instant.now()
    /**
     * Every controller is kept so that stop() can destroy all of them, including those from tests
     * that launch twice.
     */
    private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    private fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { launched += it }.get()

    @Before
    fun standIn() {
        // This must run before any launch; a frame flag left set by an earlier test would keep
        // this test's first frame from ever being drawn.
        unstickFrames()
        // These definitions are added to the Koin context the application already started, so the
        // screen's queries reach store.
        loadKoinModules(module {
            single<HealthConnectClient> { store }
            single { RangeQueryHelper(get<HealthConnectClient>()) }
        })
        // Does the same as skipIntro(): with the intro key true, MainActivity opens on the data
        // views.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>(named("intro")).edit { it[IntroViewModel.introKey] = true } }
    }

    @After
    fun stop() {
        // Each activity is paused, stopped and destroyed in lifecycle order.
        launched.forEach { it.pause().stop().destroy() }
        // Work Compose leaves queued on the main looper would be dropped with it, stalling its
        // dispatcher for the next test.
        repeat(5) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) }
        stopKoin()
        // The database is kept in a static; each test starts from a fresh one.
        resetDatabase()
    }

    /**
     * Saves a single-metric chart view through the codec, plus a data_view_info row whose ordering
     * equals its id, so view 1 sorts before view 2.
     */
    private fun saveView(id: Int, name: String, type: String, config: ChartConfig = ChartConfig(), metric: MetricSettings = MetricSettings()) = runBlocking {
        val database = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        val view = DataView(id, ViewType.CHART, listOf(RecordSelection(type, metric)), config)
        database.getViewDataDao().upsert(DataViewEntityCodec.toEntity(view, Json))
        database.openHelper.writableDatabase.execSQL("INSERT INTO data_view_info (id, name, ordering) VALUES ($id, '$name', $id)")
    }

    /**
     * A 60-second steps record that starts hoursAgo hours before now, in UTC.
     */
    private fun steps(hoursAgo: Long, count: Long) = StepsRecord(
        now.minus(hoursAgo, ChronoUnit.HOURS), ZoneOffset.UTC, now.minus(hoursAgo, ChronoUnit.HOURS).plusSeconds(60),
        ZoneOffset.UTC, count, Metadata.manualEntry(),
    )

    private fun withRecords() {
        fun weight(hoursAgo: Long, kg: Double) =
            WeightRecord(now.minus(hoursAgo, ChronoUnit.HOURS), ZoneOffset.UTC, Mass.kilograms(kg), Metadata.manualEntry())
        // Steps records of 500, 1200 and 3000 lie 1 hour, 5 days and 9 days back; weights of 71.5
        // and 72.0 kg lie 2 hours and 3 days back. The tests tell the window apart by which
        // maximum shows.
        runBlocking { store.insertRecords(listOf(steps(1, 500), steps(24 * 5, 1200), steps(24 * 9, 3000), weight(2, 71.5), weight(24 * 3, 72.0))) }
        // Read grants are recorded in store, the client the screen queries through.
        store.granted += HealthPermission.getReadPermission(StepsRecord::class)
        store.granted += HealthPermission.getReadPermission(WeightRecord::class)
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s). Each texts() call first idles the looper,
     * so the screen keeps advancing between checks, and a timeout reports the current texts.
     */
    private fun ComposeFinder.waitFor(what: String, seen: ComposeFinder.() -> Boolean) {
        repeat(200) { if (seen()) return; Thread.sleep(50) }
        error("not seen: $what; screen: ${texts()}")
    }

    @Test
    fun opensTheFirstSavedViewAndDrawsItsChart() {
        withRecords()
        saveView(1, "Daily steps", "StepsRecord")
        saveView(2, "My weight", "WeightRecord")
        val activity = launch()
        val screen = ComposeFinder(activity)
        // A maximum of 3000 means the 9-day-old record falls inside the default window.
        screen.waitFor("steps chart") { texts().any { it.startsWith("■ Steps max: 3000 steps") } }
        assertTrue(screen.texts().any { it.startsWith("Last refreshed ") })
        // The series is drawn in the theme's primary color.
        val bitmap = activity.writeScreenshot(File("target/screenshots/data-view.png"))
        val primary = android.graphics.Color.rgb(0x67, 0x50, 0xA4)
        // Only an exact colour match counts. Every second column and row is sampled, which is a
        // quarter of the pixels.
        assertTrue((0 until bitmap.width step 2).any { x -> (0 until bitmap.height step 2).any { y -> bitmap.getPixel(x, y) == primary } })

        // Only one view is on screen at a time, so the second saved view's name is absent.
        assertTrue("My weight" !in screen.texts())
    }

    @Test
    fun theChosenTimeWindowLeavesOlderRecordsOut() {
        withRecords()
        // With DAYS_7 the 9-day-old 3000 drops out, so the 5-day-old 1200 becomes the maximum.
        saveView(1, "Daily steps", "StepsRecord", ChartConfig(period = TimeRange.DAYS_7))
        val screen = ComposeFinder(launch())
        screen.waitFor("7-day window") { texts().any { it.startsWith("■ Steps max: 1200 steps") } }
        assertTrue("7 days" in screen.texts())
    }

    @Test
    fun theWidgetsViewIdOpensThatView() {
        withRecords()
        saveView(1, "Daily steps", "StepsRecord")
        saveView(2, "My weight", "WeightRecord")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("com.fensaro.healthdisconnect.extra.WIDGET_VIEW_ID", 2)
        val activity = launch(intent)
        val screen = ComposeFinder(activity)
        // 72.0 is the larger of the two weights and is shown without decimals.
        screen.waitFor("weight chart") { texts().any { it.startsWith("■ Weight max: 72 kg") } }
        assertTrue("My weight" in screen.texts())
    }

    @Test
    fun theEmptyStateShowsWithoutViewsOrData() {
        // No views are saved and no records or grants exist.
        val empty = launch()
        ComposeFinder(empty).waitFor("no views") { "No data views yet." in texts() }

        // The view is saved while the first activity still runs; the second launch reads it, but
        // with no records it has nothing to draw.
        saveView(3, "Nothing here", "StepsRecord")
        val noData = launch()
        ComposeFinder(noData).waitFor("no data") { "No data in this time window" in texts() }
        noData.writeScreenshot(File("target/screenshots/data-view-no-data.png"))
    }

    @Test
    fun leadsToTheEntriesTheChartSettingsAndTheAppSettings() {
        withRecords()
        saveView(1, "Daily steps", "StepsRecord")
        val activity = launch()
        val screen = ComposeFinder(activity)
        screen.waitFor("views") { "Entries" in texts() }
        screen.click("Entries")
        // The entries screen is recognised by a text ending in " entries".
        screen.waitFor("entries") { texts().any { it.endsWith(" entries") } }
        // Back returns to the views screen, which must show the chart settings entry again.
        activity.onBackPressedDispatcher.onBackPressed()
        screen.waitFor("views again") { "Chart settings" in texts() }
        screen.click("Chart settings")
        screen.waitFor("chart settings") { "Save" in texts() }
        activity.onBackPressedDispatcher.onBackPressed()
        screen.waitFor("views again") { "Settings" in texts() }
        screen.click("Settings")
        screen.waitFor("app settings") { "Theme" in texts() }
    }

    /** The screenshot's pixels near [colors] (each channel within 4), and the texts, once the view [id] is drawn with [config] and [metric]. */
    private fun drawn(id: Int, config: ChartConfig, metric: MetricSettings, vararg colors: Int): Pair<List<Int>, List<String>> {
        saveView(id, "Steps $id", "StepsRecord", config, metric)
        // Opening by the widget extra shows view id even when views saved earlier have a lower
        // ordering.
        val activity = launch(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("com.fensaro.healthdisconnect.extra.WIDGET_VIEW_ID", id))
        val screen = ComposeFinder(activity)
        screen.waitFor("chart $id") { texts().any { it.startsWith("\u25a0 Steps max") } }
        val bitmap = activity.writeScreenshot(File("target/screenshots/data-view-$id.png"))
        // Compares the low three bytes (blue at shift 0, green at 8, red at 16), each within 4,
        // and ignores alpha. For example, 0x6750A4 and 0x6852A1 differ by 1, 2 and 3, so they
        // count as near.
        fun near(a: Int, b: Int) = (0..16 step 8).all { kotlin.math.abs((a shr it and 255) - (b shr it and 255)) <= 4 }
        // All pixels are copied once, so each colour is counted over a plain array.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // One count per requested colour, in the order given, paired with the screen's texts.
        return colors.map { color -> pixels.count { near(it, color) } } to screen.texts()
    }

    @Test
    fun theViewsSettingsShowInItsChart() {
        withRecords()
        // The series' primary colour (data point markers) and the grid lines' colour over the surface.
        val colors = intArrayOf(0x6750A4, 0xA39DA6)
        // Horizontal lines with the default metric settings give the baseline counts.
        val (plain, plainTexts) = drawn(1, ChartConfig(background = GridStyle.HORIZONTAL_LINES), MetricSettings(), *colors)
        // The grid adds vertical lines and showDataPoints adds markers; START_AT_ZERO and showMin
        // change the axis and legend texts.
        val (changed, changedTexts) = drawn(2, ChartConfig(background = GridStyle.GRID, showDataPoints = true),
            MetricSettings(yAxisScale = AxisScaleMode.START_AT_ZERO, showMin = true), *colors)
        assertTrue("markers: $plain -> $changed", changed[0] > plain[0])
        // The grid colour must gain more than 100 pixels, not merely increase.
        assertTrue("vertical grid lines: $plain -> $changed", changed[1] > plain[1] + 100)
        // The baseline shows "500 steps" but neither "0 steps" nor a min legend line.
        assertTrue("500 steps" in plainTexts && "0 steps" !in plainTexts && plainTexts.none { it.startsWith("\u25a0 Steps min") })
        // 500 is the smallest of 500, 1200 and 3000 inside the default window.
        assertTrue("0 steps" in changedTexts && "\u25a0 Steps min: 500 steps" in changedTexts)
    }

    @Test
    fun aWindowHealthConnectCantReadInFullFallsBackTo30Days() {
        withRecords()
        // This 60-day-old 9000-step record lies outside any 30-day window.
        runBlocking { store.insertRecords(listOf(steps(24 * 60, 9000))) }
        saveView(1, "Daily steps", "StepsRecord", ChartConfig(period = TimeRange.DAYS_365))
        val withoutHistory = ComposeFinder(launch())
        // Without the history permission the 365-day request falls back to 30 days, where 3000 is
        // the maximum.
        withoutHistory.waitFor("30 days") { texts().any { it.startsWith("\u25a0 Steps max: 3000 steps") } }
        assertTrue("30 days" in withoutHistory.texts())

        // The grant is made before the second launch, so that launch reads the full 365 days and
        // 9000 comes in.
        store.granted += HealthPermission.PERMISSION_READ_HEALTH_DATA_HISTORY
        val withHistory = ComposeFinder(launch())
        withHistory.waitFor("365 days") { texts().any { it.startsWith("\u25a0 Steps max: 9000 steps") } }
        assertTrue("365 days" in withHistory.texts())
    }
}
