/*
 * Asks the launcher to pin a new widget for a data view. request builds the success callback and
 * the continuation. requestPin records a pending entry, made of the view id and the window's enum
 * name, in the widget store before asking the launcher. If the launcher answers false, it removes
 * that entry again and sets the error state.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.MutableState
import com.fensaro.healthdisconnect.HealthDataWidgetProvider
import com.fensaro.healthdisconnect.R
import com.fensaro.healthdisconnect.WidgetPinSuccessReceiver

/**
 * requestPin of the first commit's WidgetPinRequestContinuation (moved here; the rest of that file is
 * compose-foundation's MutatorMutex.mutateWith): queue a pin request, ask the launcher, and on a
 * refusal drop the request and show [label].
 */
class WidgetPinRequestContinuation(
    private val context: Context,
    private val updateWindow: WidgetUpdateWindow,
    private val manager: AppWidgetManager,
    private val providerName: ComponentName,
    private val extras: Bundle,
    private val intent: PendingIntent,
    private val label: String,
    private val viewStateRef: MutableState<DataView>,
    private val resultRef: MutableState<String?>,
) {
    suspend fun requestPin() {
        val targetViewId = viewStateRef.value.viewId
        // Queued first, so the request is already stored while the launcher shows its pin dialog;
        // it goes to the end of the pending list.
        ChartSupportPins.update(
            WidgetConfigChecker.pendingPinStore(context),
            DataRequest(targetViewId, null, updateWindow.name)
        )
        Log.i(
            "HealthWidgetFlow",
            "DataViewView.requestWidgetPin queuedPending viewId=${viewStateRef.value.viewId} updateWindow=${updateWindow.name}"
        )
        // Returns false when the launcher cannot take the request; true only means the request was
        // sent, not that the user placed the widget.
        val success = manager.requestPinAppWidget(providerName, extras, intent)
        Log.i(
            "HealthWidgetFlow",
            "DataViewView.requestWidgetPin launcherAccepted=$success viewId=${viewStateRef.value.viewId}"
        )
        if (success) {
            return
        }
        // Removes only the first pending entry with this view id and window name, so if the same
        // pair was queued twice, the later copy stays.
        WidgetConfigChecker.clearPendingPin(
            context,
            viewStateRef.value.viewId,
            updateWindow.name
        )
        Log.i(
            "HealthWidgetFlow",
            "DataViewView.requestWidgetPin rejectedByLauncher viewId=${viewStateRef.value.viewId}"
        )
        // The error state receives the rejection text that request loads from resources.
        resultRef.value = label
    }

    private val DataView.viewId: Int get() = id

    companion object {
        /**
         * The data view's "add widget": the pin request for [view], with the mutable callback that the
         * system completes with the new widget's id for WidgetPinSuccessReceiver.
         */
        suspend fun request(
            context: Context,
            view: MutableState<DataView>,
            window: WidgetUpdateWindow,
            error: MutableState<String?>,
        ) {
            val callback = Intent(context, WidgetPinSuccessReceiver::class.java)
                .setAction("com.fensaro.healthdisconnect.action.WIDGET_PIN_SUCCESS")
                .putExtra("com.fensaro.healthdisconnect.extra.PRESELECT_VIEW_ID", view.value.id)
                .putExtra("com.fensaro.healthdisconnect.extra.WIDGET_UPDATE_WINDOW", window.name)
            // The view id is the request code, so each view has its own PendingIntent.
            // FLAG_UPDATE_CURRENT makes a second request for the same view overwrite the window
            // extra, and FLAG_MUTABLE lets the system add the new widget's id.
            val pending = PendingIntent.getBroadcast(
                context, view.value.id, callback, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )
            WidgetPinRequestContinuation(
                context, window, AppWidgetManager.getInstance(context),
                ComponentName(context, HealthDataWidgetProvider::class.java), Bundle(), pending,
                context.getString(R.string.widget_pin_rejected), view, error,
            ).requestPin()
        }
    }
}
