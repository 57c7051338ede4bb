/*
 * After the app's package is replaced, looks up every placed instance of HealthDataWidgetProvider.
 * It hands their ids, with the AppWidgetManager and a goAsync PendingResult, to a coroutine on a
 * fresh SupervisorJob IO scope. Other actions and an empty id list return without starting work.
 */
package com.fensaro.healthdisconnect;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.PackageReplacedBlock;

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
 * Refreshes the placed health data widgets after this app's package has been replaced.
 */
public final class WidgetAppUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the package-replaced broadcast is handled; any other action delivered to this
        // receiver is ignored.
        if (!"android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction())) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Ids are looked up for the provider component, so only widgets of that provider are
        // refreshed.
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, (Class<?>) HealthDataWidgetProvider.class));
        Log.i("HealthWidgetFlow", "WidgetAppUpdateReceiver.onReceive packageReplaced ids=" + Arrays.toString(ids));
        // With no placed widgets nothing needs refreshing, and returning before goAsync leaves no
        // pending result open.
        if (ids.length == 0) {
            return;
        }
        PendingResult pendingResult = goAsync();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new PackageReplacedBlock(null, manager, pendingResult, context, ids));
    }
}
