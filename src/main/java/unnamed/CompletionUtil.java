package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Static helpers that compiled Compose and coroutine code calls; each hands on to the real library.
 */
public final class CompletionUtil {
    private CompletionUtil() {
    }

    /** A snapshot state with structural equality, as {@code mutableStateOf(value)}. */
    public static <T> MutableState<T> createState(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** A Boolean result boxed, as compiled code returns it. */
    public static Object boxResult(boolean value) {
        return Boolean.valueOf(value);
    }
}
