package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.health.connect.client.records.Record
import com.fensaro.healthdisconnect.R
import java.io.File
import java.time.format.DateTimeFormatter
import unnamed.ExportModel.ChartPoint
import unnamed.ExportModel.ChartSeries
import unnamed.ExportModel.FileProviders

/**
 * The export behind the mode codes of the export dialog (ExportModeContent): graph raw 0, graph aggregated 1,
 * entries aggregated 2, entries raw 3. A graph is the view's chart as a PNG (ChartExport.renderChart), entries
 * are its records as CSV (each metric's value in its unit, as the entries screen shows them); aggregated
 * means one value a day (the day's average). The file goes to the cache's exports folder, which the
 * FileProvider serves, and is handed on with a share intent.
 */
object DataViewExport {
    const val GRAPH_RAW = 0
    const val GRAPH_AGGREGATED = 1
    const val ENTRIES_AGGREGATED = 2
    const val ENTRIES_RAW = 3

    /** All of [view]'s records, read through the view model. */
    suspend fun records(viewModel: HealthDataViewModel, view: DataView): List<Record> =
        viewModel.reloadTask(DataTypeRequest(view.records.map { DataTypeRef(it.recordType, RecordOperation.VALUE) }, view.settings)) {}

    /** Writes [view]'s export for [mode] from [records] and returns its file. */
    fun write(context: Context, view: DataView, records: List<Record>, mode: Int, title: String, theme: ThemeMode = ThemeMode.LIGHT): File {
        val dir = File(context.cacheDir, "exports").apply { mkdirs() }
        val aggregated = mode == GRAPH_AGGREGATED || mode == ENTRIES_AGGREGATED
        val series = series(view, records, aggregated)
        return if (mode == GRAPH_RAW || mode == GRAPH_AGGREGATED) {
            val file = File(dir, "data_view_${view.id}.png")
            val bitmap = ChartExport.renderChart(title, series, view.settings, theme, 1600, 1000, null)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        } else {
            val file = File(dir, "data_view_${view.id}_entries.csv")
            val time = if (aggregated) DateTimeFormatter.ISO_LOCAL_DATE else DateTimeFormatter.ISO_OFFSET_DATE_TIME
            file.bufferedWriter().use { out ->
                out.write(if (aggregated) "date,metric,value,unit\n" else "time,metric,value,unit\n")
                for (item in series) for (point in item.points) {
                    val at = if (aggregated) point.date().format(time) else point.time.atZone(java.time.ZoneId.systemDefault()).format(time)
                    out.write("$at,${item.label},${ExportModel.ValueFormat.format(point.value, null)},${item.unit.orEmpty()}\n")
                }
            }
            file
        }
    }

    /** Writes the export for [mode] and hands it to other apps. */
    fun export(context: Context, view: DataView, records: List<Record>, mode: Int, title: String, theme: ThemeMode = ThemeMode.LIGHT): File {
        val file = write(context, view, records, mode, title, theme)
        if (mode == GRAPH_RAW || mode == GRAPH_AGGREGATED) {
            ChartExport.shareGraph(context, file, title)
        } else {
            val uri = FileProviders.d(context, file, context.packageName + ".fileprovider")
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/csv"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.entries_share_subject, title))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.entries_share_chooser)))
        }
        return file
    }

    /** The export action the dialog's buttons run: a function taking the mode code. */
    fun action(context: Context, view: DataView, records: () -> List<Record>, title: String): Transform =
        object : Transform {
            override fun invoke(value: Any?): Any? = export(context, view, records(), value as Int, title)
        }

    /** One series per metric of the view: its records' values as the entries show them (RecordValueText), oldest first; by day if [aggregated]. */
    fun series(view: DataView, records: List<Record>, aggregated: Boolean): List<ChartSeries> {
        val valueText = RecordValueText(UnitFormatter(), mutableStateOf(ViewConfig.of(view)))
        return view.records.mapNotNull { selection ->
            val type = RecordClasses.lookup(selection.recordType)?.javaClass ?: return@mapNotNull null
            var unit: String? = null
            val points = records.filter { type.isInstance(it) }.sortedBy { it.time }.mapNotNull { record ->
                // The text's leading number is the value, the rest its unit.
                val match = valueNumber.find(valueText.invoke(record) as String? ?: "") ?: return@mapNotNull null
                unit = match.groupValues[2]
                ChartPoint(record.time, match.groupValues[1].toDouble())
            }
            val days = points.groupBy { it.date() }.values
            val shown = if (!aggregated) points else days.map { day -> ChartPoint(day.first().time, day.sumOf { it.value } / day.size) }
            // A metric aggregated as min/max/average gets each day's range as its band.
            val band = aggregated && selection.settings.aggregation == AggregationType.MIN_MAX_AVG
            ChartSeries(
                selection.recordType.removeSuffix("Record"), unit?.takeIf { it.isNotEmpty() }, shown,
                if (band) days.map { day -> ChartPoint(day.first().time, day.minOf { it.value }) } else null,
                if (band) days.map { day -> ChartPoint(day.first().time, day.maxOf { it.value }) } else null,
            )
        }
    }

    private val valueNumber = Regex("""^(-?[0-9]+(?:\.[0-9]+)?)\s*(.*)$""")
}

/** A click on an export button: runs [exportAction] with the button's mode [code]. */
class ExportClickAction(private val exportAction: Transform, private val code: Int) : ScopedContent {
    override fun invoke() {
        exportAction.invoke(code)
    }
}
