package unnamed;

/**
 * A scoped job that returns false for every child cancellation.
 */
public final class NoOpExceptionHandler extends ScopedJob {
   public NoOpExceptionHandler(ContinuationHandle continuation, JobContext context) {
      super(continuation, context);
   }

   @Override
   public boolean onChildCancelled(Throwable cause) {
      // Failures of children are never propagated to this scope.
      return false;
   }
}
