/*
 * Runs the app's entries screen end to end under Robolectric. Each test puts records in an
 * in-memory HealthConnectClient and a data view row in the Room database, starts MainActivity, and
 * navigates to that view's entries. It then polls the Compose screen until the expected texts
 * appear. Setup must run before any activity is built: it resets frame scheduling, binds the
 * client and a RangeQueryHelper in Koin, and marks the intro as done so the app opens on the views
 * screen. Teardown destroys every started activity, stops Koin and closes the single database
 * instance.
 */
package com.fensaro.healthdisconnect

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import com.fensaro.healthdisconnect.room.AppDatabase
import com.fensaro.healthdisconnect.stubs.InMemoryHealthConnectClient
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.IdentityHashMap
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import unnamed.ChartConfig
import unnamed.DataView
import unnamed.DataViewEntityCodec
import unnamed.IntroViewModel
import unnamed.MetricSettings
import unnamed.RangeQueryHelper
import unnamed.RecordSelection
import unnamed.UnitType
import unnamed.ViewType
import unnamed.openEntries

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class EntriesTest {
    /**
     * The same client is bound in Koin and filled by given(), so records inserted after the
     * modules load are still what the app reads.
     */
    private val client = InMemoryHealthConnectClient()
    /**
     * Taken once per test instance, so every helper timestamp in a test is measured back from the
     * same instant.
     */
    private val now = Instant.now()

    @Before
    fun standIn() {
        // Called before loading modules or building any activity, so the first activity this test
        // starts gets frames.
        unstickFrames()
        // Registers the in-memory client as the HealthConnectClient and builds RangeQueryHelper on
        // top of that same client.
        loadKoinModules(module {
            single<HealthConnectClient> { client }
            single { RangeQueryHelper(get<HealthConnectClient>()) }
        })
        // Sets the intro flag in the "intro" DataStore so MainActivity skips its intro; open()
        // later waits for the intro title to be absent.
        runBlocking { GlobalContext.get().get<DataStore<Preferences>>(named("intro")).edit { it[IntroViewModel.introKey] = true } }
    }

    /**
     * Tracks every App a test starts, so stop() can tear down each one even if a test starts
     * several.
     */
    private val apps = mutableListOf<App>()

    private fun start() = App().also { apps += it }

    @After
    fun stop() {
        // Drives each activity through pause, stop and destroy in lifecycle order before Koin goes
        // away.
        apps.forEach { it.started.pause().stop().destroy() }
        stopKoin()
        // The database is a process-wide single instance on this test's files: the next test has others.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { field -> (field.get(null) as AppDatabase?)?.close(); field.set(null, null) }
    }

    /**
     * Each record is placed a whole number of hours before now. Steps and distance records span 60
     * seconds from that point, all at UTC offset, with manual-entry metadata.
     */
    private fun at(hoursAgo: Long) = now.minus(hoursAgo, ChronoUnit.HOURS)
    private fun steps(hoursAgo: Long, count: Long) =
        StepsRecord(at(hoursAgo), ZoneOffset.UTC, at(hoursAgo).plusSeconds(60), ZoneOffset.UTC, count, Metadata.manualEntry())
    private fun weight(hoursAgo: Long, kg: Double) = WeightRecord(at(hoursAgo), ZoneOffset.UTC, Mass.kilograms(kg), Metadata.manualEntry())
    private fun distance(hoursAgo: Long, km: Double) =
        DistanceRecord(at(hoursAgo), ZoneOffset.UTC, at(hoursAgo).plusSeconds(60), ZoneOffset.UTC, Length.kilometers(km), Metadata.manualEntry())

    /** Puts records in the stand-in, grants their types and stores data view [id] over [types]. */
    private fun given(id: Int, records: List<Record>, vararg types: String, units: UnitType = UnitType.AUTO) = runBlocking {
        client.insertRecords(records)
        // Grants read permission only for record classes present in the list, so an empty list
        // grants nothing; view 2 in the weight test depends on the grant made for view 1.
        records.map { it::class }.toSet().forEach { client.granted += HealthPermission.getReadPermission(it) }
        // One selection per type name, in the order given, all sharing the same units. The first
        // test relies on this order.
        val view = DataView(id, ViewType.CHART, types.map { RecordSelection(it, MetricSettings(units = units)) }, ChartConfig())
        // Upserts by id, so calling given again with the same id replaces the stored view.
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getViewDataDao().upsert(DataViewEntityCodec.toEntity(view, Json))
    }

    /** The app from its start, with the navigation controller of its main screen. */
    private class App {
        /**
         * setup() takes the activity through create, start and resume, so its content is set
         * before anything is polled.
         */
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity: MainActivity = started.get()
        val screen = ComposeFinder(activity)
        /**
         * Assigned only by open(), so reading it before open() throws.
         */
        lateinit var nav: NavHostController

        /**
         * Polls up to 100 times at 50 ms intervals, roughly 5 seconds, then fails and lists the
         * texts on screen.
         */
        fun waitFor(what: String, seen: ComposeFinder.() -> Boolean) {
            repeat(100) { if (screen.seen()) return; Thread.sleep(50) }
            error("not seen: $what; screen: ${screen.texts()}")
        }

        fun open(viewId: Int) {
            // Waits until the views screen is really shown, because findNav accepts only a
            // controller whose current route is "views".
            waitFor("views") { texts().isNotEmpty() && activity.getString(R.string.intro_title) !in texts() }
            // Starts the search at the lifecycle registry, whose observers lead to the NavHost's
            // controller.
            nav = findNav(activity.lifecycle as LifecycleRegistry)
            nav.openEntries(viewId)
            waitFor("entries") { activity.getString(R.string.entries_title) in texts() }
        }

        /**
         * Fails if no node has the tag, or if that node lacks the property.
         */
        fun <T> tagged(tag: String, key: SemanticsPropertyKey<T>): T =
            screen.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[key]
    }

    @Test
    fun listsTheRecordsOfSeveralTypesInTheViewModelsOrderWithValuesAndUnits() {
        given(1, listOf(steps(5, 1200), weight(1, 72.5), distance(3, 5.25), weight(4, 70.0)), "WeightRecord", "StepsRecord", "DistanceRecord")
        val app = start()
        app.open(1)
        // The view model reads the view's types in its order, each oldest first.
        val values = listOf("70.0 kg", "72.5 kg", "1200", "5.3 km")
        app.waitFor("values") { texts().containsAll(values) }
        // Filtering the screen texts keeps their on-screen order, so the equality checks order as
        // well as presence.
        assertEquals(values, app.screen.texts().filter { it in values })
    }

    @Test
    fun weightsAreInKilogramsOrPoundsAsTheMetricsUnitsSay() {
        given(1, listOf(weight(1, 70.0)), "WeightRecord", units = UnitType.METRIC)
        // View 2 has no records of its own. It shows the 70 kg weight stored for view 1, under the
        // permission granted there.
        given(2, emptyList(), "WeightRecord", units = UnitType.IMPERIAL)
        val app = start()
        app.open(1)
        app.waitFor("kilograms") { "70.0 kg" in texts() }
        // Going back to the views route lets open() find the controller again and navigate to view
        // 2.
        app.nav.popBackStack()
        app.open(2)
        // 70 kg × 2.20462 ≈ 154.32 lb, shown as 154.3 lb.
        app.waitFor("pounds") { "154.3 lb" in texts() }
    }

    @Test
    fun countsTheEntries() {
        // Expects 3 of these 4 records, leaving out the step record from 40 days (960 hours) back.
        given(1, listOf(steps(1, 10), steps(2, 20), weight(3, 70.0), steps(24 * 40, 5)), "StepsRecord", "WeightRecord")
        val app = start()
        app.open(1)
        app.waitFor("count") { "3 entries" in texts() }
    }

    @Test
    fun pagesPastTheFirstPage() {
        // The view model reads 500 records a page: the 600 step records come in two.
        given(1, (1L..600L).map { steps(700 - it, it) }, "StepsRecord")
        // Record i is 700 − i hours old with count i, so counts run from 1 (oldest, 699 h) to 600
        // (newest, 100 h).
        val app = start()
        app.open(1)
        app.waitFor("count") { "600 entries" in texts() }
        // A row count of 600 means the list holds the records from both pages.
        app.waitFor("both pages listed") { app.tagged("entries_list", SemanticsProperties.CollectionInfo).rowCount == 600 }
        // Index 599 is the last row; with records oldest first, that row is the count 600.
        app.tagged("entries_list", SemanticsActions.ScrollToIndex).action!!.invoke(599)
        app.waitFor("the last entry, from the second page") { "600" in texts() }
    }

    @Test
    fun theBackButtonGoesBackToTheDataViews() {
        given(1, listOf(weight(1, 70.0)), "WeightRecord")
        val app = start()
        app.open(1)
        app.tagged("entries_back_button", SemanticsActions.OnClick).action!!.invoke()
        app.waitFor("views") { app.activity.getString(R.string.entries_title) !in texts() }
        // Back returns the controller to the "views" route, not merely away from the entries
        // title.
        assertEquals("views", app.nav.currentDestination?.route)
    }
}

/** The NavHostController that the main screen's NavHost observes the activity's lifecycle with, not looking past it. */
private fun findNav(start: Any): NavHostController {
    // Keyed by identity, so objects with their own equals are told apart and cycles are visited
    // once.
    val seen = IdentityHashMap<Any, Unit>()
    var level = listOf(start)
    // Breadth-first over at most 6 levels of fields from the start object, failing if no matching
    // controller turns up.
    repeat(6) {
        val next = mutableListOf<Any>()
        for (o in level) {
            if (o is NavHostController && o.currentDestination?.route == "views") return o
            // Contexts, views and references are not expanded, which keeps the walk from spreading
            // over the whole activity and view tree.
            if (seen.put(o, Unit) != null || o is android.content.Context || o is android.view.View || o is java.lang.ref.Reference<*>) continue
            var c: Class<*>? = o.javaClass
            while (c != null && c != Any::class.java) {
                // JDK classes are not read field by field unless they are maps or iterables, whose
                // contents are added below.
                if (c.name.startsWith("java.") && o !is Map<*, *> && o !is Iterable<*>) break
                for (f in c.declaredFields) {
                    if (f.type.isPrimitive || java.lang.reflect.Modifier.isStatic(f.modifiers)) continue
                    // Fields that cannot be made accessible, and null values, are skipped.
                    runCatching { f.isAccessible = true; f.get(o) }.getOrNull()?.let { next += it }
                }
                c = c.superclass
            }
            if (o is Map<*, *>) o.forEach { (k, v) -> k?.let(next::add); v?.let(next::add) }
            if (o is Iterable<*>) o.forEach { it?.let(next::add) }
            if (o is Array<*>) o.forEach { it?.let(next::add) }
        }
        level = next
    }
    error("no NavHostController")
}

/**
 * The main thread's Choreographer and Compose's dispatchers on it outlive a test, while Robolectric empties the
 * main looper and restarts its clock: a frame or dispatch they had scheduled is gone but still counts as
 * scheduled, and later frames look older than the last one. Clears both, so this test's screen gets frames.
 */
