/*
 * Emits by running an EmitLambda, which captures the velocity, this adapter and the scope, via
 * withContext on the default coroutine context fixed at construction. The flow field stays
 * mutable.
 */
package unnamed;

public final class FlowEmitterAdapter implements FlowEmitter {
    public FlowSource flow;
    public final CoroutineContext context;

    public FlowEmitterAdapter(FlowSource flowSource) {
        CoroutineContext defaultContext = DispatcherProvider.defaultContext;
        this.flow = flowSource;
        this.context = defaultContext;
    }

    @Override
    public final Object emit(EmitScope scope, float velocity, Continuation continuation) {
        EmitLambda lambda = new EmitLambda(velocity, this, scope, null);
        return CoroutineLauncher.withContext(context, lambda, continuation);
    }
}
