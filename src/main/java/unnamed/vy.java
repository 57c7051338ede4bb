package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Spacer and the theme's typography, as compiled Compose code calls them. */
public final class vy {
    private vy() {}

    /** {@code Spacer(modifier)}. */
    public static void E(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** {@code MaterialTheme.typography}. */
    public static Typography U(Composer composer) {
        return MaterialTheme.INSTANCE.getTypography(composer, 0);
    }
}
