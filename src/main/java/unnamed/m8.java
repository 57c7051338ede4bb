package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3 {@code DropdownMenu} as compiled code calls it; the arguments after expanded and onDismissRequest are its defaults. */
public final class m8 {
    private m8() {}

    public static void a(boolean expanded, in0 onDismissRequest, Modifier modifier, long offset, Object scrollState,
            Object properties, Object shape, long containerColor, float tonalElevation, Object content,
            Composer composer, int changed) {
        MenusKt.ExpandableMenu(expanded, onDismissRequest, content, composer, 0);
    }
}
