package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The settings screen's top bar, moved out of MenuContentSwitcher: the default case draws the bar with its
 * title, and index 8 its back button, which runs action.
 */
public final class SettingsTopBar implements Function2 {

    public final int index;
    public final Function0 action;

    /**
     * The byte is kept from MenuContentSwitcher's (action, index, byte) constructor, which this one was.
     */
    public SettingsTopBar(Function0 action, int index, byte b) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = Unit.INSTANCE;
        Modifier.Companion modifierCompanion = Modifier.Companion;
        switch (index) {
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue7 = (Integer) obj2;
                if(composer9.shouldExecute((intValue7 & 3) != 2, intValue7 & 1)) {
                    // Like case 3, this case calls iconButton, but with the tag "settings_back_button"
                    // and content ComposableSingletons.settingsBack.
                    MaterialComponents.iconButton(action, TestTagKt.testTag(modifierCompanion, "settings_back_button"), false, null, null, ComposableSingletons.settingsBack, composer9, 1572912, 60);
                }
                else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer10 = (Composer) obj;
                int intValue8 = (Integer) obj2;
                if(composer10.shouldExecute((intValue8 & 3) != 2, intValue8 & 1)) {
                    Modifier modifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    TopAppBarColors colors = MaterialComponents.topAppBarColors(ComposeHelpers.surface(composer10.consume(ColorSchemeKt.getLocalColorScheme())), composer10, 0);
                    // The nested bar is built with index 8: its back button.
                    MaterialComponents.topAppBar(ComposableSingletons.settingsTitle, modifier, ComposableLambdaKt.composableLambda(composer10, -887421653, true, new SettingsTopBar(action, 8, (byte) 0)), null, 0.0f, null, colors, composer10, 438, 184);
                }
                else {
                    composer10.skipToGroupEnd();
                }
                return unit;
        }
    }
}
