/*
 * Builds the failure record for a cancelled continuation. The cause passed to the superclass is
 * the given cause, or, when that is null, a new CancellationException that names the delegate.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CancelledContinuation extends ExceptionalCompletion {

    /**
     * Resumed flag, zero at start; resumedUpdater changes it atomically by naming this field as a
     * string.
     */
    private volatile int _resumed$volatile = 0;
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed$volatile");

public CancelledContinuation(ContinuationHandle delegate, Throwable cause, boolean handleCause) {
    super(cause != null ? cause : new CancellationException("Continuation " + delegate + " was cancelled normally"), handleCause);
}
}
