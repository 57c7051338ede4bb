/*
 * Wraps an o50 callback as an in0 whose a() runs the callback and then returns ey2.a.
 */
package unnamed;

public final class ActionInvoker implements in0 {

    public final int kind;
    public final o50 callback;

    /**
     * The constructor takes the callback first and the kind second, which is the reverse of the
     * field order.
     */
    public ActionInvoker(o50 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                callback.a();
                return ey2.a;
            default:
                callback.a();
                return ey2.a;
        }
    }
}
