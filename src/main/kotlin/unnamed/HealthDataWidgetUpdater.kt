package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.widget.RemoteViews
import com.fensaro.healthdisconnect.MainActivity
import com.fensaro.healthdisconnect.R
import java.time.Duration
import java.time.Instant
import org.koin.core.context.GlobalContext

/**
 * Draws a widget: its data view's name and chart (records per day over the view's period, read
 * through RangeQueryHelper) in RemoteViews; a tap opens MainActivity on that view.
 */
class HealthDataWidgetUpdater {
    suspend fun updateWidget(context: Context, appWidgetId: Int, manager: AppWidgetManager): WidgetRenderResult {
        val result = WidgetScheduling.loadWidgetData(context, appWidgetId)
        val views = RemoteViews(context.packageName, R.layout.health_data_widget)
        val (width, height) = size(context, manager, appWidgetId)
        when (result) {
            is BoundViewResult -> {
                views.setTextViewText(R.id.widget_title, result.viewName)
                views.setImageViewBitmap(R.id.widget_chart, chart(dailyCounts(result.view), width, height))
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
                views.setImageViewBitmap(R.id.widget_chart, chart(emptyList(), width, height))
            }
            UnboundResult -> {
                views.setTextViewText(R.id.widget_title, context.getString(R.string.widget_unbound))
                views.setImageViewBitmap(R.id.widget_chart, chart(emptyList(), width, height))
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

    /** Records per day over the view's period (all time: from its first record), oldest day first; empty when there is nothing to read. */
    private suspend fun dailyCounts(view: DataView): List<Int> {
        val reader = GlobalContext.getOrNull()?.getOrNull<RangeQueryHelper>() ?: return emptyList()
        val now = Instant.now()
        val since = windowStart(view.settings.period, now)
        val times = ArrayList<Instant>()
        for (selection in view.records) {
            val source = DataSources.all.firstOrNull { it.id == selection.recordType } ?: continue
            runCatching {
                reader.fetch(source, since ?: Instant.EPOCH, now, 1000) { page ->
                    page.forEach { record -> times += record.time }
                }
            }
        }
        val start = since ?: times.minOrNull() ?: return emptyList()
        val counts = IntArray(Duration.between(start, now).toDays().toInt() + 1)
        for (time in times) Duration.between(start, time).toDays().toInt().takeIf { it in counts.indices }?.let { counts[it]++ }
        return if (counts.any { it > 0 }) counts.toList() else emptyList()
    }

    /** A line of the values over a light grid; with no values, the grid alone as a placeholder. */
    private fun chart(values: List<Int>, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val grid = Paint().apply { color = Color.LTGRAY; strokeWidth = 1f }
        for (i in 1..3) canvas.drawLine(0f, height * i / 4f, width.toFloat(), height * i / 4f, grid)
        if (values.isEmpty()) return bitmap
        val max = values.max().coerceAtLeast(1)
        val step = if (values.size > 1) width / (values.size - 1f) else 0f
        val path = Path()
        values.forEachIndexed { i, value ->
            val x = i * step
            val y = height - 4f - (height - 8f) * value / max
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        val line = Paint().apply { color = Color.rgb(33, 110, 200); strokeWidth = 3f; style = Paint.Style.STROKE; isAntiAlias = true }
        canvas.drawPath(path, line)
        return bitmap
    }

    companion object {
        @JvmField
        val instance = HealthDataWidgetUpdater()
    }
}
