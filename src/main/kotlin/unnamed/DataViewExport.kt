package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.health.connect.client.records.Record
import com.fensaro.healthdisconnect.R
import java.io.File
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import unnamed.ExportModel.ChartPoint
import unnamed.ExportModel.ChartSeries
import androidx.core.content.FileProvider

/**
 * The export behind the mode codes of the export dialog (ExportModeContent): graph raw 0, graph aggregated 1,
 * entries aggregated 2, entries raw 3. A graph is the view's chart as a PNG (ChartExport.renderChart), entries
 * are its records as CSV (each metric's value in its unit, one row a record); aggregated means the chart fold's
 * values, one a day (the day's average). The file goes to the cache's exports folder, which the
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
                    val at = if (aggregated) point.date().format(time) else point.time.atZone(ZoneId.systemDefault()).format(time)
                    out.write("$at,${item.label},${number(point.value)},${item.unit.orEmpty()}\n")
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
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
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

    /**
     * One series per metric of the view that has values, in the records' units: each record's value (the fold's
     * ValueExtractor), oldest first; if [aggregated], the fold's daily buckets (ChartSeriesBuilder).
     */
    fun series(view: DataView, records: List<Record>, aggregated: Boolean): List<ChartSeries> {
        if (aggregated) return chartSeries(ChartSeriesBuilder.build(view.records, records, null, ZoneId.systemDefault()))
        val extractor = ValueExtractor()
        return view.records.map { selection ->
            val metric = MetricType(selection.recordType)
            val samples = records.sortedBy { it.time }.mapNotNull { extractor.extract(it, metric, null) }
            ChartSeries(selection.recordType.removeSuffix("Record"), samples.firstNotNullOfOrNull { it.unit }, samples.map { ChartPoint(it.time, it.value) })
        }.filter { it.points.isNotEmpty() }
    }

    /** The chart's series as the export draws them, those with values; a band where the series has one. */
    fun chartSeries(series: List<DataSeries>): List<ChartSeries> = series.filter { it.points.isNotEmpty() }.map { item ->
        ChartSeries(
            item.label, item.unit, item.points.map { ChartPoint(it.timestamp, it.value) },
            item.lows?.map { ChartPoint(it.timestamp, it.value) }, item.highs?.map { ChartPoint(it.timestamp, it.value) },
        )
    }

    /** A value as the CSV holds it: all its digits, a point for decimals, whatever the locale. */
    private fun number(value: Double): String =
        if (value == Math.rint(value) && Math.abs(value) < 1e15) value.toLong().toString() else value.toString()
}

/** A click on an export button: runs [exportAction] with the button's mode [code]. */
class ExportClickAction(private val exportAction: Transform, private val code: Int) : () -> Unit {
    override fun invoke() {
        exportAction.invoke(code)
    }
}
