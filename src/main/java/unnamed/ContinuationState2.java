/*
 * Frame for AppUtil.emitAllFrom: on resume it stores the result, sets the top bit of stateBits and
 * calls emitAllFrom again with null, null, false and itself.
 */
package unnamed;

public final class ContinuationState2 extends Continuation2 {
   public boolean started;
   public SuspendIterable collector;
   public EmitTarget channel;
   public ReceiveSource job;
   public int stateBits;
   public Object result;

   public ContinuationState2(ContinuationHandle completion) {
      super(completion);
   }

   @Override
   public final Object resumeStep(Object result) {
      this.result = result;
      this.stateBits |= Integer.MIN_VALUE;
      return AppUtil.emitAllFrom(null, null, false, this);
   }
}
