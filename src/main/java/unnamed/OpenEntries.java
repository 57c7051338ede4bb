package unnamed;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens the entries of the data view whose id it is given, through the navigation controller {@code val}:
 * case 23 of the first commit's merged ActionDispatcher (the data view's "entries" action).
 */
public final class OpenEntries implements Function1<Object, Object> {
    public final Object val;

    public OpenEntries(Object val) {
        this.val = val;
    }

    @Override
    public final Object invoke(Object p1) {
            ((NavHostController) val).navigate("entries/" + ((Integer) p1).intValue());
            return Unit.INSTANCE;
    }
}
