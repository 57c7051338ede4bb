/*
 * Holds a shared static counter that starts at zero, plus a helper that appends a transform to a
 * modifier chain as a TransformElement with its flag set false.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterHelper {
    public static final AtomicInteger counter = new AtomicInteger(0);

    public static final ModifierChain apply(ModifierChain modifier, Transform transform) {
        return modifier.combine(new TransformElement(transform, false));
    }
}
