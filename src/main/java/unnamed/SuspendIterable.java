/*
 * Declares a suspending source that can be cancelled, collected, iterated, read for its current
 * value or received from.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface SuspendIterable extends SuspendCollection {
    Default defaultInstance = Default.INSTANCE;

    void cancel(CancellationException cause);

    Object collect(SuspendLambda action);

    Object getCurrent();

    SuspendIterator iterator();

    Object receive(Waiter waiter);
}
