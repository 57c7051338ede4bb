/*
 * Context element stored under a key supplied by the caller; its completion callback ignores both
 * the context and the error.
 */
package unnamed;

public final class NoOpCompletionHandler extends ContextElementBase implements ErrorHandler {
    @Override
    public final void onCompletion(ExecutionContext context, Throwable error) {
        // nothing
    }

    public NoOpCompletionHandler(ContextKey key) {
        super(key);
    }
}
