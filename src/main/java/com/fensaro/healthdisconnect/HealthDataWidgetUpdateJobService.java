/*
 * Runs one widget refresh per scheduled job, taking the widget id from the job extras and doing
 * the work in a coroutine scope owned by the service instance. onStartJob launches the work and
 * reports it as ongoing. onDestroy cancels the scope, which cancels any refresh still running.
 */
package com.fensaro.healthdisconnect;

import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.WidgetUpdateJobBlock;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import kotlin.coroutines.EmptyCoroutineContext;

public final class HealthDataWidgetUpdateJobService extends JobService {
    /**
     * Built on a SupervisorJob, so one failing refresh coroutine does not cancel the others
     * launched on this scope.
     */
    public final CoroutineScope scope;

    public HealthDataWidgetUpdateJobService() {
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
    }

    @Override
    public final boolean onStartJob(final JobParameters params) {
        int widgetId = params.getExtras().getInt(
                "com.fensaro.healthdisconnect.extra.WIDGET_ID",
                -1
        );
        // A missing extra defaults to -1; such a job is ended at once without rescheduling.
        if (widgetId < 0) {
            jobFinished(params, false);
            return false;
        }
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new WidgetUpdateJobBlock(
                        this,
                        widgetId,
                        params,
                        null,
                        1
                ));
        // Returning true tells the system the work continues after return; the job stays active
        // until jobFinished is called with these params, which are passed to the launched block.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // Returning true asks the system to reschedule the job when it is stopped early.
        return true;
    }

    @Override
    public final void onDestroy() {
        CoroutineScopeKt.cancel(this.scope, null);
        super.onDestroy();
    }
}
