package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The settings screen's top bar, moved out of MenuContentSwitcher: the default case draws the bar with its
 * title, and index 8 its back button, which runs action.
 */
public final class SettingsTopBar implements xn0 {

    public final int index;
    public final in0 action;

    /**
     * The byte only tells this constructor apart from the (int, in0) one, which ignores its index.
     */
    public SettingsTopBar(in0 action, int index, byte b) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = ey2.a;
        Modifier.Companion modifierCompanion = Modifier.Companion;
        switch (index) {
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                if(composer9.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // Like case 3, this case calls tl1.f, but with the tag "settings_back_button"
                    // and content e60.w.
                    tl1.f(action, ld1.h0(modifierCompanion, "settings_back_button"), false, null, null, e60.w, composer9, 1572912, 60);
                }
                else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer10 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                if(composer10.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    Modifier modifier = fg2.c(modifierCompanion, 1.0f);
                    TopAppBarColors colors = rm2.k(ComposeHelpers.surface(composer10.consume(ColorSchemeKt.getLocalColorScheme())), composer10, 0);
                    // The nested switcher is built through the byte constructor so that it keeps
                    // index 8. The (int, in0) constructor would force index 7.
                    sd.a(e60.v, modifier, tl1.K(-887421653, new SettingsTopBar(action, 8, (byte) 0), composer10), null, 0.0f, null, colors, composer10, 438, 184);
                }
                else {
                    composer10.skipToGroupEnd();
                }
                return unit;
        }
    }
}
