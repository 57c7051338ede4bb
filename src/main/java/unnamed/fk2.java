package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

/** Resource reads as compiled Compose code calls them. */
public final class fk2 {
    private fk2() {}

    /** {@code stringResource(id)}. */
    public static String j(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }
}
