/*
 * Configures a pinned widget during a broadcast's async work and, when configuration succeeds,
 * clears the pending pin record for that view and widget type.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log

class WidgetPinSuccessContinuation(
    private val context: Context,
    private val appWidgetId: Int,
    private val viewId: Int,
    private val widgetType: WidgetUpdateWindow?,
    private val pendingResult: BroadcastReceiver.PendingResult,
    completion: kotlin.coroutines.Continuation<*>?,
) : SuspendBody() {
    override suspend fun run() = invokeSuspend()

    suspend fun invokeSuspend() {
        try {
            val configured = Updater.configureWidget(
                context,
                appWidgetId,
                viewId,
                widgetType,
                true
            )
            Log.i(
                "HealthWidgetFlow",
                "WidgetPinSuccessReceiver configured=$configured appWidgetId=$appWidgetId viewId=$viewId"
            )
            if (configured) {
                WidgetConfigChecker.clearPendingPin(
                    context,
                    viewId,
                    widgetType?.name
                )
            }
        } catch (e: Exception) {
            // Any exception is logged rather than rethrown, so the pending pin stays uncleared but
            // the broadcast still completes.
            Log.e(
                "HealthWidgetFlow",
                "WidgetPinSuccessReceiver failed appWidgetId=$appWidgetId viewId=$viewId",
                e
            )
        } finally {
            // Called in finally so the broadcast's PendingResult is finished on success and on
            // failure alike.
            pendingResult.finish()
        }
    }
}
