package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.health.connect.client.records.Record
import com.fensaro.healthdisconnect.MainActivity
import com.fensaro.healthdisconnect.R
import java.time.Instant
import java.time.ZoneId
import org.koin.core.context.GlobalContext
import unnamed.ExportModel.ChartSeries

/**
 * Draws a widget: its data view's name and chart (the view's values over its period, read through
 * RangeQueryHelper) in RemoteViews; a tap opens MainActivity on that view.
 */
class HealthDataWidgetUpdater {
    suspend fun updateWidget(context: Context, appWidgetId: Int, manager: AppWidgetManager): WidgetRenderResult {
        val result = WidgetScheduling.loadWidgetData(context, appWidgetId)
        val views = RemoteViews(context.packageName, R.layout.health_data_widget)
        val (width, height) = size(context, manager, appWidgetId)
        when (result) {
            is BoundViewResult -> {
                views.setTextViewText(R.id.widget_title, result.viewName)
                views.setImageViewBitmap(R.id.widget_chart, chart(series(result.view), result.view.settings, width, height))
                val open = Intent(context, MainActivity::class.java)
                    .putExtra("com.fensaro.healthdisconnect.extra.WIDGET_VIEW_ID", result.dataViewId)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                views.setOnClickPendingIntent(
                    R.id.widget_root,
                    PendingIntent.getActivity(context, appWidgetId, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
                )
            }
            is MissingViewResult -> {
                views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_missing_view))
                views.setImageViewBitmap(R.id.widget_chart, chart(emptyList(), ChartConfig(), width, height))
            }
            UnboundResult -> {
                views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_unbound))
                views.setImageViewBitmap(R.id.widget_chart, chart(emptyList(), ChartConfig(), width, height))
            }
        }
        manager.updateAppWidget(appWidgetId, views)
        return result
    }

    /** The widget's current size in pixels from its options, or a default before the host gives one. */
    private fun size(context: Context, manager: AppWidgetManager, appWidgetId: Int): Pair<Int, Int> {
        val options = manager.getAppWidgetOptions(appWidgetId)
        val density = context.resources.displayMetrics.density
        val width = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
        val height = options?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0
        return (if (width > 0) (width * density).toInt() else 360) to (if (height > 0) (height * density).toInt() else 180)
    }

    /** The view's chart values over its period: its records, read through RangeQueryHelper, through the chart's fold; empty when there is nothing to read. */
    private suspend fun series(view: DataView): List<ChartSeries> {
        val reader = GlobalContext.getOrNull()?.getOrNull<RangeQueryHelper>() ?: return emptyList()
        val now = Instant.now()
        val since = windowStart(view.settings.period, now)
        val records = ArrayList<Record>()
        for (selection in view.records) {
            val source = DataSources.all.firstOrNull { it.id == selection.recordType } ?: continue
            runCatching {
                reader.fetch(source, since ?: Instant.EPOCH, now, 1000) { page -> records += page }
            }
        }
        return DataViewExport.chartSeries(ChartSeriesBuilder.build(view.records, records, since, ZoneId.systemDefault()))
    }

    /** The view's chart at the widget's size, as the graph export draws it; with no values, its empty notice. */
    private fun chart(series: List<ChartSeries>, settings: ChartConfig, width: Int, height: Int): Bitmap =
        ChartExport.renderChart("", series, settings, ThemeMode.LIGHT, width, height, null)

    companion object {
        @JvmField
        val instance = HealthDataWidgetUpdater()
    }
}
