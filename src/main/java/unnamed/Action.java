package unnamed;

import kotlin.jvm.functions.Function0;

/** An action as compiled code types it: a {@code () -> Any?} whose body is {@link #run()}. */
public interface Action extends Function0<Object> {
    Object run();

    @Override
    default Object invoke() {
        return run();
    }
}
