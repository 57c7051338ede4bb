/*
 * A two-argument suspend lambda that writes its stored string to the debug log under the fixed tag
 * "HealthDisconnectEntry". Both classId variants behave identically. Calling invoke builds a fresh
 * copy through create, with the same classId and message, and runs its body once with Unit.
 */
package unnamed;

import android.util.Log;

public final class DisconnectLogCoroutine extends SuspendLambda implements BinaryFunction {
    public final int classId;
    public final String $LOG_TAG$inlined;

    /**
     * The arity 2 passed to super matches the two arguments taken by invoke.
     */
    public DisconnectLogCoroutine(int i, Continuation continuation, String str) {
        super(2, continuation);
        this.classId = i;
        this.$LOG_TAG$inlined = str;
    }

    @Override // unnamed.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((DisconnectLogCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((DisconnectLogCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The copy keeps only the message. Any classId other than 0 maps to variant 1.
        switch (this.classId) {
            case 0:
                return new DisconnectLogCoroutine(0, continuation, this.$LOG_TAG$inlined);
            default:
                return new DisconnectLogCoroutine(1, continuation, this.$LOG_TAG$inlined);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.classId) {
            case 0:
                // The resume value is checked before logging, so a failure passed in stops the
                // body before anything is written.
                Occlusions.throwOnFailure(obj);
                String str = this.$LOG_TAG$inlined;
                // Level 3 is Log.DEBUG. The message is written only if debug logging is enabled
                // for that tag, and the stored string is the message, not the tag.
                if (Log.isLoggable("HealthDisconnectEntry", 3)) {
                    Log.d("HealthDisconnectEntry", str);
                }
                return Unit.INSTANCE;
            default:
                Occlusions.throwOnFailure(obj);
                String str2 = this.$LOG_TAG$inlined;
                if (Log.isLoggable("HealthDisconnectEntry", 3)) {
                    Log.d("HealthDisconnectEntry", str2);
                }
                return Unit.INSTANCE;
        }
    }
}
