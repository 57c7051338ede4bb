package com.fensaro.healthdisconnect;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.ArrayFormat;
import unnamed.ContextUtil;
import unnamed.CoroutineBuilders;
import unnamed.DispatcherRegistry;
import unnamed.IoDispatchers;
import unnamed.PackageReplacedBlock;
import unnamed.ParentJob;
import unnamed.ParentJobs;
import unnamed.SchedulerDispatcher;

/**
 * Refreshes the placed health data widgets after this app's package has been replaced.
 */
public final class WidgetAppUpdateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Only the system broadcast sent after this app's package is replaced is handled. Every
        // other action is ignored.
        if (!"android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction())) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Only widgets owned by HealthDataWidgetProvider are refreshed.
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, (Class<?>) HealthDataWidgetProvider.class));
        Log.i("HealthWidgetFlow", "WidgetAppUpdateReceiver.onReceive packageReplaced ids=" + ArrayFormat.format(ids));
        // With no placed widgets, this returns before goAsync, so no pending result is opened.
        if (ids.length == 0) {
            return;
        }
        // Keeps the broadcast alive while the background block updates the widgets.
        PendingResult pendingResult = goAsync();
        ParentJob job = ParentJobs.create();
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        CoroutineBuilders.launch(CoroutineBuilders.createScope(ContextUtil.combine(job, IoDispatchers.io)), null,
                new PackageReplacedBlock(null, manager, pendingResult, context, ids), 3);
    }
}
