package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** material3 {@code DropdownMenu} as DataViewSettingsContent calls it: m8's hand-on. */
public final class Menus {
    private Menus() {}

    public static void dropdownMenu(boolean expanded, ContentFunction0 onDismissRequest, Modifier modifier, long offset,
            Object scrollState, Object properties, Object shape, long containerColor, float tonalElevation, Object content,
            Composer composer, int changed) {
        m8.a(expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor, tonalElevation,
                content, composer, changed);
    }
}
