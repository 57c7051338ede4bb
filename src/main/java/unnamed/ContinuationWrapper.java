/*
 * A minimal Continuation that runs in EmptyCoroutineContext. On resumeWith it drops its completion
 * link and keeps the passed result in the public result field for the caller to read.
 */
package unnamed;

public final class ContinuationWrapper implements Continuation {
    public Object result;
    public Continuation completion;
    public ContinuationState state;

    @Override // unnamed.Continuation
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // unnamed.Continuation
    public final void resumeWith(Object obj) {
        // Cleared before the result is stored. After a resume, completion is null and result holds
        // the value.
        this.completion = null;
        this.result = obj;
    }
}
