/*
 * Tests DataViewExport and the share UI under Robolectric with native graphics, so PNG exports
 * hold real pixels. Before each test, an in-memory HealthConnectClient is filled with three days
 * of weight and step records and bound in Koin. Each test reads the records back through the
 * HealthDataViewModel for one fixed two-metric view. It then writes CSV or PNG exports and checks
 * the file, or the chooser intent the activity started together with the bytes its content URI
 * serves. The share-sheet tests compose the sheet, buttons and dialog in a plain ComponentActivity
 * and click them through semantics, wrapping the export action to record each mode code it
 * receives.
 */
package com.fensaro.healthdisconnect

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import com.fensaro.healthdisconnect.stubs.InMemoryHealthConnectClient
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.AggregationType
import unnamed.ChartConfig
import unnamed.MetricSettings
import unnamed.DataView
import unnamed.DataViewExport
import unnamed.DataViewShareSheet
import unnamed.ExportModeContent
import unnamed.ExportState
import unnamed.ShareCallbacks
import unnamed.ShareSheetActions
import unnamed.Transform
import unnamed.HealthDataViewModel
import unnamed.RangeQueryHelper
import unnamed.RecordSelection
import unnamed.ViewType

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportShareTest {
    private val client = InMemoryHealthConnectClient()
    /**
     * Noon of the current UTC day. Offsets of 0 to 3 hours then stay within one UTC calendar day.
     */
    private val now = Instant.now().truncatedTo(ChronoUnit.DAYS).plus(12, ChronoUnit.HOURS)
    // Weight as min/max/average: its aggregated graph has a band.
    private val view = DataView(
        4, ViewType.CHART,
        listOf(RecordSelection("WeightRecord", MetricSettings(aggregation = AggregationType.MIN_MAX_AVG)), RecordSelection("StepsRecord")),
        ChartConfig(),
    )

    @Before
    fun standIn() {
        // FileProvider keeps each authority's roots in a static map, which outlives the previous test's files.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        loadKoinModules(module {
            single<HealthConnectClient> { client }
            single { RangeQueryHelper(get<HealthConnectClient>()) }
        })
        // Two weights and two step counts on each of three days.
        runBlocking {
            // For day d (1 to 3 days back): weights of 70 + d kg at noon and 71 + d kg at 14:00,
            // and step counts of 1000 × (4 − d) at noon and 500 at 15:00. Day 3 therefore holds 73
            // and 74 kg with 1000 and 500 steps.
            client.insertRecords((1L..3L).flatMap { day ->
                listOf(weight(day, 0, 70.0 + day), weight(day, 2, 71.0 + day), steps(day, 0, 1000 * (4 - day)), steps(day, 3, 500))
            })
        }
        // Only these two read permissions are granted, matching the view's two metrics.
        client.granted += HealthPermission.getReadPermission(WeightRecord::class)
        client.granted += HealthPermission.getReadPermission(StepsRecord::class)
    }

    @After
    fun stop() = stopKoin()

    private fun at(daysAgo: Long, hours: Long) = now.minus(daysAgo, ChronoUnit.DAYS).plus(hours, ChronoUnit.HOURS)
    private fun weight(daysAgo: Long, hours: Long, kg: Double) =
        WeightRecord(at(daysAgo, hours), ZoneOffset.UTC, Mass.kilograms(kg), Metadata.manualEntry())
    private fun steps(daysAgo: Long, hours: Long, count: Long) =
        StepsRecord(at(daysAgo, hours), ZoneOffset.UTC, at(daysAgo, hours).plusSeconds(60), ZoneOffset.UTC, count, Metadata.manualEntry())

    /**
     * Reads again on each call through the view model from Koin, so the callers below can call it
     * more than once.
     */
    private fun records(): List<Record> =
        runBlocking { DataViewExport.records(GlobalContext.get().get<HealthDataViewModel>(), view) }

    /**
     * A plain ComponentActivity is enough, since exports and share sheets only need an activity to
     * write files and start intents.
     */
    private fun activity() = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** The file a chooser intent hands on, read back through its content URI. */
    private fun shared(activity: ComponentActivity): Pair<Intent, ByteArray> {
        // Takes the next intent off the activity's queue of started intents, so each call reads a
        // later export.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.fensaro.healthdisconnect.fileprovider", uri.authority)
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        return send to activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }

    @Test
    fun entriesRawListEveryRecordWithItsValueAndUnit() {
        val file = DataViewExport.write(activity(), view, records(), DataViewExport.ENTRIES_RAW, "Body")
        val lines = file.readLines()
        assertEquals("time,metric,value,unit", lines[0])
        // 12 data lines are the 3 days × 4 records.
        assertEquals(12, lines.size - 1)
        // The weights appear oldest day first, then by time within each day. Whole kilograms are
        // written without decimals: 73, 74 for day 3 down to 71, 72 for day 1.
        assertEquals(listOf("73", "74", "72", "73", "71", "72"), lines.filter { ",Weight," in it }.map { it.split(",")[2] })
        assertTrue(lines.filter { ",Weight," in it }.all { it.endsWith(",kg") })
        assertEquals(listOf("1000", "500", "2000", "500", "3000", "500"), lines.filter { ",Steps," in it }.map { it.split(",")[2] })
    }

    @Test
    fun entriesAggregatedGiveEachMetricsDailyAverage() {
        val file = DataViewExport.write(activity(), view, records(), DataViewExport.ENTRIES_AGGREGATED, "Body")
        val lines = file.readLines()
        assertEquals("date,metric,value,unit", lines[0])
        // The daily means are (73 + 74) / 2 = 73.5 down to 71.5. Steps are averaged too: (1000 +
        // 500) / 2 = 750, then 1250 and 1750.
        assertEquals(listOf("73.5", "72.5", "71.5"), lines.filter { ",Weight," in it }.map { it.split(",")[2] })
        assertEquals(listOf("750", "1250", "1750"), lines.filter { ",Steps," in it }.map { it.split(",")[2] })
        // The first data line is the oldest day, dated in the system default zone.
        assertEquals(at(3, 0).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString(), lines[1].substringBefore(","))
    }

    @Test
    fun entriesRawHoldEachValueExactlyUnderAnyLocale() {
        // 70.125 and 70.0625 are exact in binary, so a written value can only differ through
        // rounding or a locale's decimal comma, which would also split the CSV column.
        val records = listOf(weight(2, 0, 70.125), weight(1, 0, 70.0625))
        val default = Locale.getDefault()
        try {
            for (locale in listOf(Locale.US, Locale.GERMANY)) {
                Locale.setDefault(locale)
                val lines = DataViewExport.write(activity(), view, records, DataViewExport.ENTRIES_RAW, "Body").readLines()
                // Drops the header line, then the time column of each row.
                assertEquals(listOf(listOf("Weight", "70.125", "kg"), listOf("Weight", "70.0625", "kg")), lines.drop(1).map { it.split(",").drop(1) })
            }
        } finally {
            Locale.setDefault(default)
        }
    }

    /** The PNG of [mode]: 1600 by 1000, the light background, and the first series' line in its color. */
    private fun graph(mode: Int): File {
        val file = DataViewExport.write(activity(), view, records(), mode, "Body")
        val bitmap = BitmapFactory.decodeByteArray(file.readBytes(), 0, file.length().toInt())
        assertEquals(1600, bitmap.width)
        assertEquals(1000, bitmap.height)
        // -1 is ARGB 0xFFFFFFFF, opaque white.
        assertEquals(-1, bitmap.getPixel(5, 5))
        // Samples every second pixel of the plot area: 660 columns × 250 rows = 165,000 samples.
        val plot = (160 until 1480 step 2).flatMap { x -> (140 until 640 step 2).map { y -> bitmap.getPixel(x, y) } }
        assertTrue("weight line", plot.count { it == 0xFFF57C00.toInt() } > 100)
        assertTrue("steps line", plot.count { it == 0xFFBF360C.toInt() } > 100)
        // The weight's daily range band: the series color at low alpha on the white background.
        val band = plot.count { (it shr 16 and 255) > 245 && (it shr 8 and 255) in 215..240 && (it and 255) in 195..225 }
        // Only the aggregated graph must have more than 1000 band-colored samples; for the raw
        // graph that must not hold.
        assertEquals(mode == DataViewExport.GRAPH_AGGREGATED, band > 1000)
        return file
    }

    @Test
    fun graphRawIsThePngOfTheChart() {
        graph(DataViewExport.GRAPH_RAW)
    }

    @Test
    fun graphAggregatedIsThePngOfTheChart() {
        graph(DataViewExport.GRAPH_AGGREGATED)
    }

    @Test
    fun theShareIntentCarriesAContentUriTheFileProviderServes() {
        val activity = activity()
        // Writes the file and starts a chooser whose subject is built from the title "Body".
        val file = DataViewExport.export(activity, view, records(), DataViewExport.GRAPH_AGGREGATED, "Body")
        val (send, bytes) = shared(activity)
        assertEquals("image/png", send.type)
        assertEquals("Graph: Body", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // Equal bytes show that the FileProvider maps the URI onto the file just written.
        assertTrue(bytes.contentEquals(file.readBytes()))
        val csv = DataViewExport.export(activity, view, records(), DataViewExport.ENTRIES_RAW, "Body")
        val (sendCsv, csvBytes) = shared(activity)
        assertEquals("text/csv", sendCsv.type)
        assertTrue(csvBytes.contentEquals(csv.readBytes()))
    }

    @Test
    fun theShareSheetsActionsAndTheExportButtonsStartTheExportOfTheirCode() {
        val activity = activity()
        val picked = mutableListOf<String>()
        val codes = mutableListOf<Any?>()
        // Records are passed as a function reference, so they are read when an export runs.
        val export = DataViewExport.action(activity, view, ::records, "Body")
        // Records each mode code before handing it to the real export action.
        val action = object : Transform {
            override fun invoke(value: Any?): Any? { codes += value; return export.invoke(value) }
        }
        activity.setContent {
            Column {
                ShareSheetActions(ShareCallbacks({ picked += "graph" }, { picked += "entries" }, { picked += "widget" }))
                ExportModeContent(action, 0).invoke(currentComposer, 0)
                ExportModeContent(action, 1).invoke(currentComposer, 0)
            }
        }
        val screen = ComposeFinder(activity)
        assertTrue(screen.texts().containsAll(listOf("Share", activity.getString(R.string.data_view_export_mode_message))))
        listOf("Share graph", "Share entries", "Add widget").forEach(screen::click)
        assertEquals(listOf("graph", "entries", "widget"), picked)
        // Clicking in this order must yield codes 0 to 3, which fixes each button's code; "Daily
        // values (CSV)" is 2, as the dialog test also expects.
        listOf("Graph of all records", "Graph of daily values", "Daily values (CSV)", "All records (CSV)").forEach(screen::click)
        assertEquals(listOf(0, 1, 2, 3), codes)
        // Four chooser intents were started. Sorting compares only which types came, not the order
        // they arrived.
        assertEquals(listOf("image/png", "image/png", "text/csv", "text/csv"), (1..4).map { shared(activity).first.type!! }.sorted())
    }

    /** Clicks the node labelled [label] in whichever window (activity, sheet or dialog) shows it. */
    private fun clickInAnyWindow(label: String) {
        // Collects the Compose root views found under a view.
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // WindowManagerGlobal lists the root view of every window, so nodes in sheets and dialogs
        // are found as well as those in the activity.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        // Up to 50 rounds, each advancing the main looper by 100 ms, so sheets, dialogs and
        // recomposition can appear before the search gives up.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            @Suppress("UNCHECKED_CAST")
            val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
            val nodes = views.flatMap(::roots).flatMap { root ->
                root.measureAndLayoutForTest()
                val out = mutableListOf<SemanticsNode>()
                fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
                walk(root.semanticsOwner.rootSemanticsNode)
                out
            }
            // A node must have both a click action and a text exactly equal to the label.
            val node = nodes.firstOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null &&
                    n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
            }
            if (node != null) { node.config[SemanticsActions.OnClick].action!!.invoke(); return }
        }
        error("not shown: $label")
    }

    @Test
    fun theSheetOpensTheExportDialogWhoseChoiceRunsItsExportAndCloses() {
        val activity = activity()
        val codes = mutableListOf<Any?>()
        val export = DataViewExport.action(activity, view, ::records, "Body")
        val action = object : Transform {
            override fun invoke(value: Any?): Any? { codes += value; return export.invoke(value) }
        }
        val state = ExportState()
        activity.setContent { DataViewShareSheet(view, state, action) }
        // The sheet is shown by setting the state after the content is set; the looper idling in
        // clickInAnyWindow lets it recompose.
        state.sheetShown = true
        clickInAnyWindow("Share entries")
        // "Share entries" only opens the export dialog, with the value 1.
        assertEquals(1, state.dialog)
        clickInAnyWindow("Daily values (CSV)")
        assertEquals(listOf<Any?>(2), codes)
        // The chosen option runs export code 2 and closes the dialog by setting it back to null.
        assertEquals(null, state.dialog)
        assertEquals("text/csv", shared(activity).first.type)
    }
}
