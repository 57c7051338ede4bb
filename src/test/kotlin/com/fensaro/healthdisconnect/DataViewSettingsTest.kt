/*
 * Drives MainActivity's settings, views, widget, permission and delete flows under Robolectric,
 * and checks what reaches Room, JobScheduler and the widget. Each window gets a Recomposer driven
 * by a BroadcastFrameClock that the test fires itself. settle() sends snapshot notifications,
 * idles the looper and broadcasts frames, and every screen read runs it first. Roots are collected
 * by a callback set before each launch. Writes happen off the main thread, so stored values are
 * polled. Teardown restores the recomposer factory, clears the callback, stops Koin, and closes
 * and nulls the database singleton.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.ui.InternalComposeUiApi::class)

package com.fensaro.healthdisconnect

import android.app.Activity
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.NavController
import com.fensaro.healthdisconnect.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.android.controller.ActivityController
import unnamed.AggregationType
import unnamed.ChartConfig
import unnamed.MetricSettings
import unnamed.UnitType
import unnamed.DataView
import unnamed.DataViewEntityCodec
import unnamed.GridStyle
import unnamed.RecordSelection
import unnamed.ViewType
import unnamed.WidgetUpdateWindow
import unnamed.bindWidget
import androidx.compose.ui.text.AnnotatedString
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import com.fensaro.healthdisconnect.stubs.InMemoryHealthConnectClient
import java.time.Instant
import java.time.ZoneOffset
import org.junit.Assert.assertNull
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import unnamed.RangeQueryHelper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class DataViewSettingsTest {
    /**
     * Menus and dialogs get their own roots, besides the activity's, so every created root is kept
     * here.
     */
    private val roots = mutableListOf<ViewRootForTest>()
    /**
     * One clock per Recomposer the factory made; settle() sends a frame to each of them.
     */
    private val clocks = mutableListOf<BroadcastFrameClock>()
    /**
     * Holds the live activities; restart() and saveRefused remove entries before launching again.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** Each window recomposes on frames the test sends (see SettingsScreenTest). */
    @Before
    fun testFrames() = WindowRecomposerPolicy.setFactory {
        // The clock is recorded before use so that frames sent later reach this window's
        // Recomposer.
        val clock = BroadcastFrameClock().also { clocks += it }
        val context = Dispatchers.Main + clock
        // With this clock in its context, the Recomposer waits for the test's sendFrame instead of
        // the Choreographer; runRecomposeAndApplyChanges keeps running in the launched coroutine.
        Recomposer(context).also { CoroutineScope(context).launch { it.runRecomposeAndApplyChanges() } }
    }

    @After
    fun stop() {
        // Activities are destroyed while the test recomposers are still installed.
        started.forEach { it.pause().stop().destroy() }
        // Restores the default factory, so other test classes get lifecycle-driven recomposers
        // again.
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        ViewRootForTest.onViewCreatedCallback = null
        stopKoin()
        // Reads the private static instance by reflection, closes it if set and nulls it, so the
        // next test does not reuse this database.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .let { field -> (field.get(null) as AppDatabase?)?.close(); field.set(null, null) }
    }

    /**
     * A getter, so each use asks getDatabase again and picks up a new instance after stop() nulls
     * the old one.
     */
    private val dao get() = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).getViewDataDao()

    /** Stores [view] and, when [name] is given, its name. */
    private fun given(view: DataView, name: String? = "Steps") = runBlocking {
        dao.upsert(DataViewEntityCodec.toEntity(view, Json))
        // Bound arguments carry the id and name, and ordering is 0 for every view given here.
        name?.let { AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase
            .execSQL("INSERT INTO data_view_info (id, name, ordering) VALUES (?, ?, 0)", arrayOf(view.id, it)) }
    }

    private fun stored(id: Int): ChartConfig = runBlocking { DataViewEntityCodec.toDataView(dao.getDataView(id), Json).settings }

    /** The stored settings once they are [expected] (the write is off the main thread), or as they stay. */
    private fun storedAs(id: Int, expected: ChartConfig): ChartConfig {
        // Tries up to 20 times with a settle and a 20 ms sleep. If the value never matches, the
        // last read is returned so that assertEquals shows what is actually stored.
        repeat(20) { if (stored(id) == expected) return expected; settle(); Thread.sleep(20) }
        return stored(id)
    }

    /** Starts the app as a link to "settings/{viewId}" would: MainActivity over "views", then the view's settings. */
    private fun openSettings(viewId: Int): Activity {
        // Set before the build, so the activity's root and any later popup roots are recorded as
        // they are created.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        skipIntro()
        val app = RuntimeEnvironment.getApplication()
        // With NEW_TASK and CLEAR_TASK both set, NavController builds the deep link's back stack
        // inside this activity instead of starting another one.
        val intent = Intent(app, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/settings/{viewId}".hashCode()))
            .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, Bundle().apply { putInt("viewId", viewId) })
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()
        // The view comes from the database off the main thread.
        return activity.also { waitFor("Chart type") }
    }

    /** Starts the app on the views screen, as the launcher does. */
    private fun openViews(): MainActivity {
        ViewRootForTest.onViewCreatedCallback = { roots += it }
        skipIntro()
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
        // "New data view" shows on the views screen both with and without saved views.
        waitFor("views") { "New data view" in texts() }
        return activity
    }

    /**
     * The text must equal one semantics text exactly, not merely contain it.
     */
    private fun waitFor(text: String) = waitFor(text) { text in texts() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Ten rounds are run because one change can take several: applied state schedules a
     * recomposition, which waits for a frame, whose result can queue more work on the looper.
     */
    private fun settle() = repeat(10) {
        Snapshot.sendApplyNotifications()
        idle()
        // sendFrame takes nanoseconds, so uptime milliseconds are multiplied by 1,000,000.
        clocks.forEach { it.sendFrame(SystemClock.uptimeMillis() * 1_000_000) }
        idle()
    }

    private fun nodes(): List<SemanticsNode> {
        settle()
        // Detached roots belong to closed popups or destroyed activities, so their trees are
        // skipped; measuring and laying out makes each remaining tree match the latest
        // composition.
        return roots.filter { it.view.isAttachedToWindow }.flatMap { root ->
            root.measureAndLayoutForTest()
            val out = mutableListOf<SemanticsNode>()
            fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
            walk(root.semanticsOwner.rootSemanticsNode)
            out
        }
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** Clicks the last node labelled or tagged [label] (a menu's item comes after its row). */
    private fun click(label: String) {
        // Matching by test tag lets tests click checkboxes and rows that have no text label.
        nodes().last { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                    n.config.getOrNull(SemanticsProperties.TestTag) == label)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun checked(tag: String) =
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsProperties.ToggleableState]

    /**
     * View 1 with one Steps metric and default chart settings, shared by most tests.
     */
    private val view = DataView(1, ViewType.CHART, listOf(RecordSelection("Steps")), ChartConfig())

    /** A widget placed on the home screen and bound to the view [viewId]. */
    private fun placeWidget(widget: Int, viewId: Int): Int {
        val app = RuntimeEnvironment.getApplication()
        // The shadow manager records the widget id as bound to the app's widget provider.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widget, ComponentName(app, HealthDataWidgetProvider::class.java))
        // Binds the widget to the view through the app's own binding code.
        runBlocking { bindWidget(app, widget, viewId, null, true) }
        return widget
    }

    private fun interval(widget: Int) =
        RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java)!!.getPendingJob(41_000 + widget)!!.intervalMillis

    @Test
    fun eachChangeIsStoredInTheView() {
        given(view)
        val widget = placeWidget(51, 1)
        // 3,600,000 ms is one hour, the interval before any change.
        assertEquals(3_600_000L, interval(widget))
        openSettings(1)
        // A fresh view shows Line as its chart type and Grid as its background.
        assertTrue(texts().containsAll(listOf("Chart type", "Line", "Show data points", "Background", "Grid", "Widget update window")))
        // Each menu row opens a menu, and the item clicked next picks a value from it.
        click("Background")
        click("Horizontal lines")
        click("data_view_show_data_points_checkbox")
        click("data_view_widget_update_window_value")
        click("Every 24 hours")
        click("Chart type")
        click("Line")
        click("Save")
        val changed = ChartConfig(background = GridStyle.HORIZONTAL_LINES, showDataPoints = true, widgetUpdateWindow = WidgetUpdateWindow.HOURS_24)
        // The save is written off the main thread, so the stored settings are polled.
        assertEquals(changed, storedAs(1, changed))
        // the placed widget's job takes the saved window
        repeat(20) { if (interval(widget) != 24 * 3_600_000L) { settle(); Thread.sleep(50) } }
        assertEquals(24 * 3_600_000L, interval(widget))
        // Clicking the row rather than the checkbox also toggles it, here back to off.
        click("data_view_show_data_points_row")
        click("Save")
        assertEquals(changed.copy(showDataPoints = false), storedAs(1, changed.copy(showDataPoints = false)))
    }

    private fun storedMetric(id: Int, expected: MetricSettings): MetricSettings {
        fun now() = runBlocking { DataViewEntityCodec.toDataView(dao.getDataView(id), Json).records.single().settings }
        repeat(20) { if (now() == expected) return expected; settle(); Thread.sleep(20) }
        return now()
    }

    @Test
    fun eachMetricChangeIsStoredInItsRow() {
        given(view)
        openSettings(1)
        assertTrue(texts().containsAll(listOf("Steps", "Aggregation", "Bucket size", "Y axis", "Smoothing", "Units", "Show max", "Show min")))
        click("Aggregation")
        click("Min, max and average")
        click("Range display")
        click("Band")
        // The expected settings name only aggregation, units, showMax and showMin, so Day, Auto
        // and Off must leave the stored metric as it was.
        for ((row, value) in listOf("Bucket size" to "Day", "Y axis" to "Auto", "Smoothing" to "Off", "Units" to "Imperial")) {
            click(row)
            click(value)
        }
        // With suffix _0 these tags address the first metric's row: showMax turns off and showMin
        // turns on.
        click("data_view_metric_show_max_checkbox_0")
        click("data_view_metric_show_min_row_0")
        click("Save")
        val changed = MetricSettings(aggregation = AggregationType.MIN_MAX_AVG, units = UnitType.IMPERIAL, showMax = false, showMin = true)
        assertEquals(changed, storedMetric(1, changed))
    }

    @Test
    fun theSettingsSurviveARestart() {
        given(view)
        openSettings(1)
        click("Background")
        click("Horizontal lines")
        click("data_view_show_data_points_checkbox")
        click("Units")
        click("Metric")
        click("Save")
        // The result is ignored; the call only waits for the write to land before the restart.
        storedAs(1, ChartConfig(background = GridStyle.HORIZONTAL_LINES, showDataPoints = true))
        // The first activity is destroyed and its roots dropped, so only the new activity's trees
        // are read.
        started.removeAt(0).pause().stop().destroy()
        roots.clear()
        openSettings(1)
        val shown = texts()
        // With "Grid" absent, the background row now shows the saved Horizontal lines; Metric is
        // the chosen units.
        assertTrue(shown.toString(), "Horizontal lines" in shown && "Grid" !in shown && "Metric" in shown)
        assertEquals(ToggleableState.On, checked("data_view_show_data_points_checkbox"))
    }

    /** Opens [view]'s settings, changes a setting and tries to save: the Save button is disabled and nothing is stored. */
    private fun saveRefused(view: DataView, name: String?) {
        // Called several times in one test, so earlier activities and roots are cleared first.
        started.forEach { it.pause().stop().destroy() }
        started.clear()
        roots.clear()
        given(view, name)
        openSettings(view.id)
        click("data_view_show_data_points_checkbox")
        val save = nodes().first { "Save" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(SemanticsProperties.Disabled in save.config)
        // The action is invoked if one is present, to show that even so nothing is stored.
        save.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        settle()
        // storedAs waits for the toggled value; when it never appears, it returns the stored
        // settings, which must still equal the original ones.
        assertEquals(view.settings, storedAs(view.id, view.settings.copy(showDataPoints = true)))
    }

    @Test
    fun theSaveCheckRefusesAViewWithoutNameOrMetricsOrWithAnUnnamedMetric() {
        // Three cases are checked: no name, no metrics, and a second metric with an empty type.
        saveRefused(view, name = null)
        saveRefused(view.copy(id = 2, records = emptyList()), name = "Empty")
        saveRefused(view.copy(id = 3, records = listOf(RecordSelection("Steps"), RecordSelection(""))), name = "Two")
    }

    @Test
    fun theChosenViewStaysChosenBehindItsEntries() {
        // Both views have ordering 0; the views screen shows "Resting pulse" first.
        given(view, "Resting pulse")
        given(view.copy(id = 2), "Walks")
        val activity = openViews()
        waitFor("Resting pulse")
        // Clicking the shown name opens a choice of views, and picking Walks switches to view 2.
        click("Resting pulse")
        click("Walks")
        click("Entries")
        // Back from the entries must return to Walks, not to the first view.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Chart settings")
        assertTrue(texts().toString(), "Walks" in texts() && "Resting pulse" !in texts())
    }

    @Test
    fun aWidgetPinTheHomeScreenRefusesIsTold() {
        given(view)
        openViews()
        waitFor("Share")
        click("Share")
        // The test expects the refusal message, so the pin request made here is not accepted.
        click("Add widget")
        waitFor("The home screen did not add the widget")
    }

    /**
     * Shared with the Koin binding in standIn, so records and grants added by a test are what the
     * app reads.
     */
    private val store = InMemoryHealthConnectClient()

    /** Health Connect's stand-in in the client's place, holding a steps record whose permission is granted. */
    private fun standIn() {
        loadKoinModules(module {
            single<HealthConnectClient> { store }
            single { RangeQueryHelper(get<HealthConnectClient>()) }
        })
        val hourAgo = Instant.now().minusSeconds(3600)
        // One 1200-step record starting an hour ago, the maximum the new views' charts show.
        runBlocking { store.insertRecords(listOf(StepsRecord(hourAgo, ZoneOffset.UTC, hourAgo.plusSeconds(60), ZoneOffset.UTC, 1200, Metadata.manualEntry()))) }
        store.granted += HealthPermission.getReadPermission(StepsRecord::class)
    }

    private fun waitFor(what: String, seen: () -> Boolean) {
        // 100 tries 50 ms apart (about 5 s); texts() settles the screen on each try.
        repeat(100) { if (seen()) return; Thread.sleep(50) }
        error("not seen: $what; screen: ${texts()}")
    }

    private fun typeName(name: String) {
        // SetText replaces the name field's contents; the settle afterwards lets the new value
        // reach the screen's state.
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "data_view_name" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(name))
        settle()
    }

    private fun restart() {
        started.removeAt(0).pause().stop().destroy()
        roots.clear()
    }

    @Test
    fun aViewMadeFromTheEmptyStateIsShownAndSurvivesARestart() {
        standIn()
        openViews()
        assertTrue("No data views yet." in texts())
        // This runs the whole new-view flow: name it, add a metric, choose Steps, save.
        click("New data view")
        waitFor("new view's settings") { "Add metric" in texts() }
        typeName("Walking")
        click("Add metric")
        click("Choose a data type")
        click("Steps")
        click("Save")
        waitFor("the new view's chart") { texts().any { it.startsWith("\u25a0 Steps max: 1200 steps") } }
        assertTrue("Walking" in texts())
        restart()
        openViews()
        waitFor("the view after a restart") { "Walking" in texts() && texts().any { it.startsWith("\u25a0 Steps max") } }
        // A second view, made while one exists, goes after it and is shown.
        click("New data view")
        waitFor("second view's settings") { "Add metric" in texts() }
        typeName("Running")
        click("Add metric")
        click("Choose a data type")
        click("Steps")
        click("Save")
        // One view is shown at a time, so after the save the new Running view replaces Walking on
        // screen.
        waitFor("the second view") { "Running" in texts() && "Walking" !in texts() }
        // The first view got ordering 0 and the second 1, so the new view is placed after the
        // existing one.
        assertEquals(listOf(0, 1), runBlocking { listOf(dao.findInfo(1)!!.ordering, dao.findInfo(2)!!.ordering) })
    }

    @Test
    fun eachMetricOfANewViewGetsItsOwnDataType() {
        standIn()
        val hourAgo = Instant.now().minusSeconds(3600)
        runBlocking { store.insertRecords(listOf(WeightRecord(hourAgo, ZoneOffset.UTC, Mass.kilograms(70.0), Metadata.manualEntry()))) }
        store.granted += HealthPermission.getReadPermission(WeightRecord::class)
        openViews()
        click("New data view")
        waitFor("new view's settings") { "Add metric" in texts() }
        typeName("Body")
        click("Add metric")
        // Only one metric without a type at a time.
        assertTrue("Add metric" !in texts())
        click("Choose a data type")
        click("Steps")
        click("Add metric")
        click("Choose a data type")
        // The second metric's menu leaves out the first one's type: it alone opens.
        assertTrue(texts().toString(), "Steps" !in texts() && texts().count { it == "Weight" } == 1)
        click("Weight")
        // Each metric shows its record type name once chosen.
        assertTrue(texts().toString(), "StepsRecord" in texts() && "WeightRecord" in texts())
        click("Save")
        waitFor("both series") { texts().let { t -> t.any { it.startsWith("\u25a0 Steps max") } && t.any { it.startsWith("\u25a0 Weight max") } } }
        // The stored records keep the order in which the metrics were added.
        assertEquals(listOf("StepsRecord", "WeightRecord"), runBlocking { DataViewEntityCodec.toDataView(dao.getDataView(1), Json).records.map { it.recordType } })
    }

    @Test
    fun aRenamedViewKeepsItsNewName() {
        given(view)
        openSettings(1)
        typeName("Daily steps")
        click("Save")
        // Polls up to 20 rounds until the renamed info row is stored.
        repeat(20) { if (runBlocking { dao.findInfo(1) }?.name == "Daily steps") return@repeat; settle(); Thread.sleep(20) }
        assertEquals("Daily steps", runBlocking { dao.findInfo(1) }!!.name)
        restart()
        openSettings(1)
        val field = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "data_view_name" }
        // EditableText holds the field's contents as loaded from the stored name.
        assertEquals("Daily steps", field.config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun aChosenDataTypeAsksForItsMissingPermission() {
        standIn()
        given(view)
        val activity = openSettings(1)
        // Clicking the metric's type opens its menu; picking Weight, which has no grant yet, makes
        // the activity ask for that permission.
        click("Steps")
        click("Weight")
        val weight = HealthPermission.getReadPermission(WeightRecord::class)
        val asked = shadowOf(activity).lastRequestedPermission
        // Only the weight read permission is asked for, since steps is already granted.
        assertEquals(listOf(weight), asked.requestedPermissions.toList())
        // Health Connect grants it: the metric reads weight.
        store.granted += weight
        // The grant result is delivered by hand, as the system would deliver it.
        activity.onRequestPermissionsResult(asked.requestCode, arrayOf(weight), intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        settle()
        assertTrue(texts().toString(), "WeightRecord" in texts())
        click("Save")
        repeat(20) { if (runBlocking { dao.getDataView(1) }.recordsJson.contains("WeightRecord")) return@repeat; settle(); Thread.sleep(20) }
        assertEquals(listOf("WeightRecord"), runBlocking { DataViewEntityCodec.toDataView(dao.getDataView(1), Json).records.map { it.recordType } })
    }

    @Test
    fun aDeletedViewIsGoneFromTheViewsScreen() {
        standIn()
        given(view, "First")
        given(view.copy(id = 2), "Second")
        // Rewrites view 2's info row; the views screen then opens on First, so the settings and
        // Delete apply to view 1.
        runBlocking { dao.upsertInfo(unnamed.DataViewInfo(2, 1, "Second")) }
        val widget = placeWidget(52, 1)
        openViews()
        click("Chart settings")
        waitFor("settings") { "Delete" in texts() }
        // The first Delete opens a confirmation; the second click, picking the last match,
        // confirms it.
        click("Delete")
        click("Delete")
        waitFor("the views screen") { "New data view" in texts() }
        assertTrue(texts().toString(), "First" !in texts() && "Second" in texts())
        assertNull(runBlocking { dao.findDataView(1) })
        assertNull(runBlocking { dao.findInfo(1) })
        // The widget bound to the deleted view 1 now shows the deletion message in its title.
        val title = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widget)
            .findViewById<android.widget.TextView>(R.id.widget_title)!!.text.toString()
        assertEquals("This data view was deleted", title)
    }
}
