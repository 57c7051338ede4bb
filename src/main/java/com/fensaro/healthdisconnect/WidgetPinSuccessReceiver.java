/*
 * Handles the broadcast sent after a widget is pinned. It validates the widget id and the
 * preselected view id, parses an optional update window name, and passes all three with a goAsync
 * PendingResult to WidgetPinSuccessContinuation on a fresh SupervisorJob IO scope. Every rejection
 * path logs and returns before goAsync, so no pending result is left open.
 */
package com.fensaro.healthdisconnect;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.WidgetPinSuccessContinuation;
import unnamed.WidgetUpdateWindow;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.Result;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Listens for the widget pin success broadcast.
 *
 * When the extras are valid, the widget id, view id and update window are handed to a
 * background task.
 */
public final class WidgetPinSuccessReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"com.fensaro.healthdisconnect.action.WIDGET_PIN_SUCCESS".equals(intent.getAction())) {
            Log.i("HealthWidgetFlow", "WidgetPinSuccessReceiver ignored action=" + intent.getAction());
            return;
        }
        // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID; absent extras give
        // INVALID_APPWIDGET_ID and -1.
        int widgetId = intent.getIntExtra("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
        int preselectedViewId = intent.getIntExtra("com.fensaro.healthdisconnect.extra.PRESELECT_VIEW_ID", -1);
        Log.i("HealthWidgetFlow", "WidgetPinSuccessReceiver received appWidgetId=" + widgetId + " viewId=" + preselectedViewId);
        // Both extras must be valid: widget 12 with view -1 is rejected, while widget 12 with view
        // 0 proceeds.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || preselectedViewId < 0) {
            Log.i("HealthWidgetFlow", "WidgetPinSuccessReceiver invalidExtras appWidgetId=" + widgetId + " viewId=" + preselectedViewId);
            return;
        }
        String updateWindowExtra = intent.getStringExtra("com.fensaro.healthdisconnect.extra.WIDGET_UPDATE_WINDOW");
        WidgetUpdateWindow updateWindow;
        if (updateWindowExtra != null) {
            // Unknown window names fall back to no window.
            Object parsed;
            try {
                // valueOf matches names exactly and case-sensitively; an unmatched name throws,
                // and the failure maps to null below.
                parsed = WidgetUpdateWindow.valueOf(updateWindowExtra);
            } catch (Throwable e) {
                parsed = new Result.Failure(e);
            }
            updateWindow = (WidgetUpdateWindow) (parsed instanceof Result.Failure ? null : parsed);
        } else {
            updateWindow = null;
        }
        Log.i("HealthWidgetFlow", "WidgetPinSuccessReceiver parsedWindow window=" + (updateWindow != null ? updateWindow.name() : null));
        // Called only after validation, so the broadcast stays alive for the continuation that
        // receives this PendingResult.
        PendingResult pendingResult = goAsync();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetPinSuccessContinuation(
                context,
                widgetId,
                preselectedViewId,
                updateWindow,
                pendingResult,
                null
        ));
    }
}
