/*
 * Runs one of two behaviors chosen by type. Type 0 hands a new type-1 task to a fresh
 * single-thread executor. Any other type calls mz0.V with the context, a new ie(1), mz0.z and
 * false.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextTask implements Runnable {

    public final int type;

    public final Context context;

    public ContextTask(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Re-runs this task as type 1 on a single background thread.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                // With core size 0 and a 0 ms keep-alive, the executor's only worker thread ends
                // as soon as its queue is empty.
                executor.execute(new ContextTask(context, 1));
                break;
            default:
                mz0.V(context, new ie(1), mz0.z, false);
                break;
        }
    }
}
