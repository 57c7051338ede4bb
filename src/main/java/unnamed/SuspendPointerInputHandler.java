/*
 * Handles pointer input by building an oh body from the emitter and the action, with 0 when
 * variant is 0 and 1 otherwise, and passing it with the continuation to k63.m. A suspended result
 * is handed back as COROUTINE_SUSPENDED; any other result is replaced by ey2.a.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

// Pointer input handler that runs one of two oh coroutine bodies, chosen by variant.
public final class SuspendPointerInputHandler implements PointerInputEventHandler {

    /**
     * Only 0 is tested; 2 or -1, for example, both build the body with 1.
     */
    public final int variant;
    public final eu2 action;

    public SuspendPointerInputHandler(eu2 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke(ox1 emitter, pw continuation) {
        Object obj = ey2.a;
        eu2 actionVal = action;
        Object coroutine_suspended = wx.COROUTINE_SUSPENDED;
        switch (variant) {
            case 0:
                obj = k63.m(new oh(emitter, actionVal, null, 0), continuation);
                if (obj == coroutine_suspended) {
                    return coroutine_suspended;
                }
                return ey2.a;
            default:
                obj = k63.m(new oh(emitter, actionVal, null, 1), continuation);
                if (obj == coroutine_suspended) {
                    return coroutine_suspended;
                }
                return ey2.a;
        }
    }
}
