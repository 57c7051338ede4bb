package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/** material3 {@code DropdownMenu} as compiled code calls it; the arguments after expanded and onDismissRequest are its defaults. */
public final class Menus {
    private Menus() {}

    public static void dropdownMenu(boolean expanded, Function0 onDismissRequest, Modifier modifier, long offset,
            Object scrollState, Object properties, Object shape, long containerColor, float tonalElevation, Object content,
            Composer composer, int changed) {
        MenusKt.ExpandableMenu(expanded, onDismissRequest, content, composer, 0);
    }
}
