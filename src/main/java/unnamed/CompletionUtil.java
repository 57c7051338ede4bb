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

    /** {@code mutableStateOf(value)}. */
    public static MutableState mutableStateOf(Object value) {
        return createState(value);
    }

    /** A Boolean state's value. */
    public static boolean getValue(MutableState state) {
        return (Boolean) state.getValue();
    }

    /** The metric rows with the row of {@code metricKey} given {@code update}'s settings, handed to {@code onChange}. */
    public static void dispatchAll(kotlin.jvm.functions.Function1 onChange, java.util.List rows, String metricKey,
            kotlin.jvm.functions.Function1 update) {
        java.util.List<RecordSelection> updated = new java.util.ArrayList<>();
        for (Object row : rows) {
            RecordSelection selection = (RecordSelection) row;
            updated.add(selection.getRecordType().equals(metricKey)
                    ? new RecordSelection(selection.getRecordType(), (MetricSettings) update.invoke(selection.getSettings()))
                    : selection);
        }
        onChange.invoke(updated);
    }

    /** As {@link #dispatchAll}. */
    public static void dispatch(kotlin.jvm.functions.Function1 onChange, java.util.List rows, String metricKey,
            kotlin.jvm.functions.Function1 update) {
        dispatchAll(onChange, rows, metricKey, update);
    }
}
