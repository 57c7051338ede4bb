/*
 * Handles a widget update broadcast in a coroutine and holds the receiver's PendingResult, so the
 * broadcast stays open until the loop finishes or fails.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log

/**
 * For each appWidgetId: if the widget is not bound yet, applies the pending configuration (if any);
 * then schedules the widget and refreshes it through the [AppWidgetManager].
 * Always calls pendingResult.finish() when done.
 */
internal suspend fun widgetUpdateCoroutine(
    appWidgetIds: IntArray,
    appWidgetManager: AppWidgetManager,
    pendingResult: BroadcastReceiver.PendingResult,
    context: Context
) {
    try {
        for (appWidgetId in appWidgetIds) {
            // A null view id marks the widget as unbound, and only unbound widgets may take the
            // pending configuration.
            val viewId = getBoundViewId(context, appWidgetId)
            if (viewId == null) {
                Log.i("HealthWidgetFlow", "HealthDataWidgetProvider.onUpdate unbound appWidgetId=$appWidgetId")
                val pending = loadPendingConfig(context)
                if (pending != null) {
                    Log.i("HealthWidgetFlow", "HealthDataWidgetProvider.onUpdate applyingPending appWidgetId=$appWidgetId pendingViewId=${pending.viewId} pendingWindow=${pending.window}")
                    // A missing or unknown window name becomes null instead of throwing, so a bad
                    // saved value still lets binding go ahead.
                    val window = pending.window?.let { runCatching { WidgetUpdateWindow.valueOf(it) }.getOrNull() }
                    bindWidget(context, appWidgetId, pending.viewId, window = window, compareWithExisting = true)
                } else {
                    Log.i("HealthWidgetFlow", "HealthDataWidgetProvider.onUpdate noPending appWidgetId=$appWidgetId")
                }
            } else {
                Log.i("HealthWidgetFlow", "HealthDataWidgetProvider.onUpdate alreadyBound appWidgetId=$appWidgetId viewId=$viewId")
            }
            // Scheduling and refreshing run for every widget, bound or not, including unbound ones
            // that have no pending configuration.
            AlarmScheduler.scheduleNextUpdate(context, appWidgetId)
            HealthDataWidgetUpdater.instance.updateWidget(context, appWidgetId, appWidgetManager)
        }
    } catch (e: Exception) {
        // One exception ends the whole loop, so the widgets after the failing id are skipped for
        // this broadcast.
        Log.e("HealthWidgetFlow", "HealthDataWidgetProvider.onUpdate failed", e)
    } finally {
        pendingResult.finish()
    }
}
