/*
 * Receives widget lifecycle broadcasts (first enable, update, options change and deletion), logs
 * them, and moves the work to a coroutine. Each callback calls goAsync, which keeps the broadcast
 * alive after return until its PendingResult is finished, and hands that PendingResult to the
 * launched task together with the context and the widget ids. Every event builds a fresh scope
 * from a SupervisorJob on the IO dispatcher. No scope is kept in a field, so nothing in this class
 * cancels the work.
 */
package com.fensaro.healthdisconnect;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import unnamed.ContextAction;
import unnamed.CoroutineAction;
import unnamed.WidgetOptionsChangedHandler;
import unnamed.WidgetUpdateCoroutine;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.EmptyCoroutineContext;

import java.util.Arrays;

/**
 * Manages the presentation and updates of the health data widgets.
 *
 * Each widget event is handed to a background coroutine while the broadcast is kept alive.
 */
public final class HealthDataWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        Log.i("HealthWidgetFlow", "HealthDataWidgetProvider.onEnabled");

        // goAsync must be called on the receiving thread before onEnabled returns, which is why it
        // comes before the launch.
        PendingResult pendingResult = goAsync();

        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ContextAction(context, pendingResult, null, 27));
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array returns before goAsync, so no pending result is opened that would need
        // finishing.
        if (appWidgetIds.length == 0) {
            return;
        }
        Log.i("HealthWidgetFlow", "HealthDataWidgetProvider.onUpdate ids=" + Arrays.toString(appWidgetIds));

        PendingResult pendingResult = goAsync();

        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetUpdateCoroutine(
                null,
                appWidgetManager,
                pendingResult,
                context,
                appWidgetIds
        ));
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        // Bundle.getInt returns 0 for a missing key, so absent size options log as 0; these values
        // are only logged, and the handler receives the id and the manager rather than the bundle.
        int minWidth = newOptions.getInt("appWidgetMinWidth");
        int minHeight = newOptions.getInt("appWidgetMinHeight");
        int maxWidth = newOptions.getInt("appWidgetMaxWidth");
        int maxHeight = newOptions.getInt("appWidgetMaxHeight");
        Log.i(
                "HealthWidgetFlow",
                "HealthDataWidgetProvider.onAppWidgetOptionsChanged appWidgetId=" + appWidgetId +
                        " minW=" + minWidth + " minH=" + minHeight + " maxW=" + maxWidth +
                        " maxH=" + maxHeight
        );

        PendingResult pendingResult = goAsync();

        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WidgetOptionsChangedHandler(
                context,
                appWidgetId,
                appWidgetManager,
                pendingResult,
                null,
                1
        ));
    }

    @Override
    public final void onDeleted(Context context, final int[] appWidgetIds) {
        // super runs even when the array is empty; only the background cleanup is skipped in that
        // case.
        super.onDeleted(context, appWidgetIds);
        if (appWidgetIds.length == 0) {
            return;
        }
        Log.i("HealthWidgetFlow", "HealthDataWidgetProvider.onDeleted ids=" + Arrays.toString(appWidgetIds));

        PendingResult pendingResult = goAsync();

        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new CoroutineAction(context, appWidgetIds, pendingResult, null, 21));
    }
}
