/*
 * Exercises the home-screen widget end to end under Robolectric: the configure activity, binding,
 * redraws on update, resize, the scheduled job and a package replace, deletion and pin requests.
 * setUp clears process-wide state: stuck Compose dispatcher flags, the database instance and the
 * pending pin store. It then registers the stub with forty step records and stores view 5, named
 * Steps, as a chart of StepsRecord. Widgets are bound through ShadowAppWidgetManager. Results are
 * read from the views the shadow keeps for each id: the title text, the chart bitmap and the
 * update job with id 41000 plus the widget id. Broadcast work is awaited by waitUntil, which runs
 * the main looper between checks.
 */
package com.fensaro.healthdisconnect

import android.app.Activity
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.os.PersistableBundle
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.mutableStateOf
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.records.metadata.Metadata
import com.fensaro.healthdisconnect.room.AppDatabase
import com.fensaro.healthdisconnect.room.DataViewEntity
import com.fensaro.healthdisconnect.stubs.InMemoryHealthConnectClient
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAppWidgetManager
import unnamed.ChartExport
import unnamed.DataView
import unnamed.DataViewEntityCodec
import unnamed.RangeQueryHelper
import unnamed.WidgetConfigChecker
import unnamed.WidgetPinRequestContinuation
import unnamed.WidgetUpdateWindow
import unnamed.bindWidget
import unnamed.pending

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)
    /**
     * A getter, so each use takes the shadow of the same manager afresh.
     */
    private val shadowManager: ShadowAppWidgetManager get() = shadowOf(manager)
    private val provider = ComponentName(context, HealthDataWidgetProvider::class.java)
    private val scheduler = context.getSystemService(JobScheduler::class.java)!!
    private val client = InMemoryHealthConnectClient()
    /**
     * The view bound by most tests, stored in setUp under this id.
     */
    private val viewId = 5
    private val now = Instant.now()

    /**
     * Compose's main-thread dispatcher lives across tests; one that an earlier test left waiting for a
     * message Robolectric dropped at the test's end never runs again. Clear its waiting flags.
     */
    private fun unstickComposeDispatcher() {
        // Each dispatcher is taken out of its coroutine context by key; both flags are then
        // cleared on both dispatchers. A flag missing by name makes getDeclaredField throw and
        // setUp fail.
        val dispatchers = listOf(
            androidx.compose.ui.platform.AndroidUiDispatcher.Main,
            androidx.compose.ui.platform.AndroidUiDispatcher.CurrentThread,
        ).map { it[kotlinx.coroutines.CoroutineDispatcher]!! }
        dispatchers.forEach { dispatcher ->
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach { name ->
                dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }

    @Before
    fun setUp() = runBlocking {
        // Runs before anything else in setUp touches Compose.
        unstickComposeDispatcher()
        // the database and the widget store are process singletons: start from fresh ones
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Replaces the pin store's contents with an empty state, so earlier requests do not show
        // up in the pending list.
        WidgetConfigChecker.pendingPinStore(context).updateData { unnamed.WidgetBindingsState() }
        loadKoinModules(module {
            single<HealthConnectClient> { client }
            single { RangeQueryHelper(get<HealthConnectClient>()) }
        })
        // Only steps are readable here; the weight permission is added by the one test that needs
        // it.
        client.granted += HealthPermission.getReadPermission(StepsRecord::class)
        // Records every 12 hours back to 480 hours (20 days), with counts 10, 20, … 400, each
        // lasting 60 seconds.
        client.insertRecords((1L..40L).map {
            val t = now.minus(it * 12, ChronoUnit.HOURS)
            StepsRecord(t, ZoneOffset.UTC, t.plusSeconds(60), ZoneOffset.UTC, it * 10, Metadata.manualEntry())
        })
        val database = AppDatabase.getDatabase(context)
        // The entity's JSON lists StepsRecord as the view's only record type.
        database.getViewDataDao().upsert(DataViewEntity(viewId, "CHART", """[{"recordType":"StepsRecord"}]""", false, "{}"))
        // The name 'Steps' stored here is the title the tests later expect on the widget. INSERT
        // OR REPLACE overwrites any row left with the same id.
        database.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO data_view_info (id, name, ordering) VALUES ($viewId, 'Steps', 0)")
    }

    @After
    fun stop() = stopKoin()

    private fun waitUntil(what: String, done: () -> Boolean) = waitUntil({ what }, done)

    /**
     * At most 200 rounds, each advancing the main looper by 50 ms and sleeping 50 ms, so about ten
     * seconds of real time. The message is only built when the wait fails.
     */
    private fun waitUntil(what: () -> String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        error("timed out: ${what()}")
    }

    /**
     * Null when the widget id is not bound to any view, which the deletion test relies on.
     */
    private fun boundView(id: Int) = runBlocking { WidgetConfigChecker.findDataViewId(context, id) }

    /**
     * Null when the shadow holds no view for the id.
     */
    private fun title(id: Int) = shadowManager.getViewFor(id)?.findViewById<TextView>(R.id.widget_title)?.text?.toString()

    /**
     * True only when the chart view holds a BitmapDrawable with a bitmap.
     */
    private fun chartDrawn(id: Int) =
        (shadowManager.getViewFor(id)?.findViewById<ImageView>(R.id.widget_chart)?.drawable as? BitmapDrawable)?.bitmap != null

    /** A placed widget of this provider, bound to the view and drawn, with its drawing then wiped. */
    private fun placedAndBound(id: Int): Int {
        shadowManager.bindAppWidgetId(id, provider)
        // Binds the widget to view 5 and draws it at once, inside runBlocking.
        runBlocking { bindWidget(context, id, viewId, null, true) }
        // With the title wiped, a later title of Steps can only come from a new draw.
        shadowManager.getViewFor(id).findViewById<TextView>(R.id.widget_title)!!.text = ""
        return id
    }

    /**
     * setComponent sends the broadcast straight to the widget provider.
     */
    private fun broadcast(intent: Intent) = context.sendBroadcast(intent.setComponent(provider))

    @Test
    fun configuringANewWidgetBindsItToThePickedViewAndDrawsIt() {
        val id = 21
        shadowManager.bindAppWidgetId(id, provider)
        val intent = Intent(context, HealthDataWidgetConfigureActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = Robolectric.buildActivity(HealthDataWidgetConfigureActivity::class.java, intent).setup().get()
        val screen = ComposeFinder(activity)
        // The views are listed only after loading, so the test polls for Steps before clicking.
        waitUntil({ "views listed: ${screen.texts()}" }) { "Steps" in screen.texts() }
        screen.click("Steps")
        waitUntil("finished") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(id, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertEquals(viewId, boundView(id))
        assertEquals("Steps", title(id))
        assertTrue(chartDrawn(id))
        // The pending job for id 21 is 41021.
        assertNotNull(scheduler.getPendingJob(41000 + id))
    }

    @Test
    fun autoConfigureFromExtrasBindsWithoutUi() {
        val id = 22
        shadowManager.bindAppWidgetId(id, provider)
        val intent = Intent(context, HealthDataWidgetConfigureActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra("com.fensaro.healthdisconnect.extra.PRESELECT_VIEW_ID", viewId)
            .putExtra("com.fensaro.healthdisconnect.extra.WIDGET_AUTO_CONFIG", true)
            .putExtra("com.fensaro.healthdisconnect.extra.WIDGET_UPDATE_WINDOW", "HOURS_24")
        val activity = Robolectric.buildActivity(HealthDataWidgetConfigureActivity::class.java, intent).setup().get()
        waitUntil("finished") { activity.isFinishing }
        // Auto-configuration finishes without setting any content.
        assertEquals(0, activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.childCount)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(viewId, boundView(id))
        assertEquals("Steps", title(id))
        val saved = runBlocking { AppDatabase.getDatabase(context).getViewDataDao().findDataView(viewId)!! }
        // The HOURS_24 extra is saved into the view's own settings, decoded here back into a
        // DataView.
        assertEquals(WidgetUpdateWindow.HOURS_24, DataViewEntityCodec.toDataView(saved, Json).settings.widgetUpdateWindow)
        // 24 hours is 86,400,000 ms.
        assertEquals(24 * 3_600_000L, scheduler.getPendingJob(41000 + id)!!.intervalMillis)
    }

    @Test
    fun updateResizeAndTheScheduledJobRedraw() {
        val id = placedAndBound(41)
        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        waitUntil("redrawn on update") { title(id) == "Steps" }

        // Wiped before each trigger, so each wait proves that trigger redrew the widget.
        shadowManager.getViewFor(id).findViewById<TextView>(R.id.widget_title)!!.text = ""
        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, Bundle().apply { putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 250) }))
        waitUntil("redrawn on resize") { title(id) == "Steps" }

        shadowManager.getViewFor(id).findViewById<TextView>(R.id.widget_title)!!.text = ""
        val job = scheduler.getPendingJob(41000 + id)!!
        // The job carries the widget id it redraws in its extras.
        assertEquals(id, job.extras.getInt("com.fensaro.healthdisconnect.extra.WIDGET_ID", -1))
        val service = Robolectric.buildService(HealthDataWidgetUpdateJobService::class.java).create().get()
        // JobParameters is built reflectively from its 13-parameter constructor, passing only the
        // job's id and extras; the other arguments are null, 0 or false. The test fails here if
        // the platform has no such constructor.
        val params = JobParameters::class.java.constructors.first { it.parameterCount == 13 }
            .newInstance(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null) as JobParameters
        // onStartJob returning true means the work goes on after it returns. The wait below also
        // needs the shadow to report the job finished.
        assertTrue(service.onStartJob(params))
        waitUntil("redrawn by the job") { title(id) == "Steps" && shadowOf(service).isJobFinished }
    }

    /**
     * Fails with a null or cast error if the widget has no drawn bitmap.
     */
    private fun image(id: Int) = (shadowManager.getViewFor(id).findViewById<ImageView>(R.id.widget_chart)!!.drawable as BitmapDrawable).bitmap

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWidgetDrawsItsViewsValues() {
        // view 5's steps differ from record to record; view 6 has a weight of 70 kg at each of those times
        runBlocking {
            client.granted += HealthPermission.getReadPermission(WeightRecord::class)
            client.insertRecords((1L..40L).map { WeightRecord(now.minus(it * 12, ChronoUnit.HOURS), ZoneOffset.UTC, Mass.kilograms(70.0), Metadata.manualEntry()) })
            val database = AppDatabase.getDatabase(context)
            database.getViewDataDao().upsert(DataViewEntity(6, "CHART", """[{"recordType":"WeightRecord"}]""", false, "{}"))
            database.openHelper.writableDatabase.execSQL("INSERT OR REPLACE INTO data_view_info (id, name, ordering) VALUES (6, 'Weight', 1)")
        }
        val unequal = placedAndBound(44)
        shadowManager.bindAppWidgetId(45, provider)
        // Widget 45 is bound to view 6, the weight view.
        runBlocking { bindWidget(context, 45, 6, null, true) }
        assertEquals("Weight", title(45))
        val (a, b) = image(unequal) to image(45)
        // The plot rectangle is taken from the size of the first bitmap and used for both.
        val plot = ChartExport.layoutFor(a.width, a.height, 1)
        // Collects every pixel of the plot rectangle, bounds included, column by column.
        val pixels = { bitmap: android.graphics.Bitmap ->
            (plot.left.toInt()..plot.right.toInt()).flatMap { x -> (plot.top.toInt()..plot.bottom.toInt()).map { y -> bitmap.getPixel(x, y) } }
        }
        assertTrue("the plots differ", pixels(a) != pixels(b))
    }

    @Test
    fun deletingUnbindsAndCancelsTheJob() {
        val id = placedAndBound(42)
        assertNotNull(scheduler.getPendingJob(41000 + id))
        // The deleted broadcast must both clear the binding and cancel the job with id 41042.
        broadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        waitUntil("unbound") { boundView(id) == null && scheduler.getPendingJob(41000 + id) == null }
    }

    @Test
    fun afterAPackageReplaceThePlacedWidgetsRedraw() {
        val id = placedAndBound(43)
        // Sent to WidgetAppUpdateReceiver, not the provider; the title wiped in placedAndBound
        // must come back.
        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setComponent(ComponentName(context, WidgetAppUpdateReceiver::class.java)))
        waitUntil("redrawn") { title(id) == "Steps" }
    }

    @Test
    fun aPinRequestThenThePinSuccessBroadcastBindsTheNewWidget() {
        // The shadow must report pin requests as supported, or request has no placement to ask
        // for.
        shadowManager.setRequestPinAppWidgetSupported(true)
        val error = mutableStateOf<String?>(null)
        val view = DataView(viewId, unnamed.ViewType.CHART, emptyList(), unnamed.ChartConfig())
        runBlocking { WidgetPinRequestContinuation.request(context, mutableStateOf(view), WidgetUpdateWindow.HOURS_1, error) }
        assertNull(error.value)
        // The request leaves one pending entry, for view 5, in the pin store.
        assertEquals(listOf(viewId), runBlocking { WidgetConfigChecker.pendingPinStore(context).data.first().pending.map { it.viewId } })

        // the launcher places widget 31 and completes the callback with its id
        val id = 31
        shadowManager.bindAppWidgetId(id, provider)
        // FLAG_NO_CREATE only returns a callback that already exists, so the non-null result
        // proves the request registered one with request code viewId and this action.
        val callback = PendingIntent.getBroadcast(
            context, viewId,
            Intent(context, WidgetPinSuccessReceiver::class.java).setAction("com.fensaro.healthdisconnect.action.WIDGET_PIN_SUCCESS"),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE,
        )!!
        // The fill-in intent adds the new widget's id, as a launcher completing the request would;
        // FLAG_MUTABLE lets those extras through.
        callback.send(context, 0, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // Binding, drawing and clearing the pending entry all happen after the broadcast, so the
        // test polls for all three.
        waitUntil("bound, and the request cleared") {
            boundView(id) == viewId && title(id) == "Steps" &&
                runBlocking { WidgetConfigChecker.pendingPinStore(context).data.first().pending }.isEmpty()
        }
    }

    @Test
    fun anUnknownUpdateWindowNameFallsBackToNoWindow() {
        val id = 32
        shadowManager.bindAppWidgetId(id, provider)
        // Sends the success broadcast directly, with the view id and an unrecognised window name,
        // without any pin request first.
        context.sendBroadcast(
            Intent("com.fensaro.healthdisconnect.action.WIDGET_PIN_SUCCESS").setComponent(ComponentName(context, WidgetPinSuccessReceiver::class.java))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .putExtra("com.fensaro.healthdisconnect.extra.PRESELECT_VIEW_ID", viewId)
                .putExtra("com.fensaro.healthdisconnect.extra.WIDGET_UPDATE_WINDOW", "WEEKLY"),
        )
        waitUntil("bound") { boundView(id) == viewId }
        val saved = runBlocking { AppDatabase.getDatabase(context).getViewDataDao().findDataView(viewId)!! }
        // The unknown name WEEKLY is stored as no window at all.
        assertNull(DataViewEntityCodec.toDataView(saved, Json).settings.widgetUpdateWindow)
        // no window stored: the first one, hourly
        assertEquals(3_600_000L, scheduler.getPendingJob(41000 + id)!!.intervalMillis)
    }
}
