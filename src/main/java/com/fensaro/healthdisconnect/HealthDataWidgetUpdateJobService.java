package com.fensaro.healthdisconnect;

import android.app.job.JobParameters;
import android.app.job.JobService;

import unnamed.ContextUtil;
import unnamed.CoroutineBuilders;
import unnamed.DispatcherRegistry;
import unnamed.IoDispatchers;
import unnamed.ParentJob;
import unnamed.ParentJobs;
import unnamed.SchedulerDispatcher;
import unnamed.TaskScope;
import unnamed.WidgetUpdateJobBlock;

public final class HealthDataWidgetUpdateJobService extends JobService {
    /**
     * Created once per service instance and cancelled in onDestroy, which also cancels any job
     * still running.
     */
    public final TaskScope scope;

    public HealthDataWidgetUpdateJobService() {
        ParentJob job = ParentJobs.create();
        SchedulerDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        this.scope = CoroutineBuilders.createScope(ContextUtil.combine(job, IoDispatchers.io));
    }

    @Override
    public final boolean onStartJob(final JobParameters params) {
        int widgetId = params.getExtras().getInt(
                "com.fensaro.healthdisconnect.extra.WIDGET_ID",
                -1
        );
        // A missing or negative id ends the job at once without rescheduling.
        if (widgetId < 0) {
            jobFinished(params, false);
            return false;
        }
        CoroutineBuilders.launch(
                this.scope,
                null,
                new WidgetUpdateJobBlock(
                        this,
                        widgetId,
                        params,
                        null,
                        1
                ),
                3
        );
        // Returning true keeps the job active until jobFinished is called for these params.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to reschedule a job stopped early.
        return true;
    }

    @Override
    public final void onDestroy() {
        // Cancels all outstanding update work before the service is torn down.
        CoroutineBuilders.cancel(this.scope, null);
        super.onDestroy();
    }
}
