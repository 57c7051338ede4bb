/*
 * Ties a coroutine to two lifecycle events. On enterEvent it launches a collection of queue with
 * block and stores the job in jobRef; on exitEvent it cancels and clears that job. On ON_DESTROY
 * it resumes cleanup.
 */
package unnamed;

public final class LifecycleJobObserver implements LifecycleEventObserver {
    public final LifecycleEvent enterEvent;
    public final OffsetState jobRef;
    public final CoroutineScope scope;
    public final LifecycleEvent exitEvent;
    public final Cleanup cleanup;
    public final ChannelQueue queue;
    public final CoroutineBlock block;

    public LifecycleJobObserver(LifecycleEvent enterEvent, OffsetState jobRef, CoroutineScope scope,
            LifecycleEvent exitEvent, Cleanup cleanup, ChannelQueue queue, CoroutineBlock block) {
        this.enterEvent = enterEvent;
        this.jobRef = jobRef;
        this.scope = scope;
        this.exitEvent = exitEvent;
        this.cleanup = cleanup;
        this.queue = queue;
        this.block = block;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleEvent enterEvent = this.enterEvent;
        OffsetState jobRef = this.jobRef;
        // Returns right after launching, so if enterEvent were ON_DESTROY the cleanup branch below
        // would not run for that event.
        if (event == enterEvent) {
            CoroutineBlock block = this.block;
            ChannelQueue queue = this.queue;
            CollectLambda collect = new CollectLambda(queue, block, null, 11);
            jobRef.job = CoroutineLauncher.launch(this.scope, null, collect, 3);
            return;
        }
        // If exitEvent is ON_DESTROY, the same event both cancels the job and resumes cleanup.
        if (event == exitEvent) {
            Job job = (Job) jobRef.job;
            if (job != null) {
                // A missing job is tolerated; the reference is cleared either way.
                job.cancel(null);
            }
            jobRef.job = null;
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            cleanup.resume(Unit.INSTANCE);
        }
    }
}
