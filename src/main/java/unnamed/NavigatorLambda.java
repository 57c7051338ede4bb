package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Kind 7: the theme menu's content, one item per ThemeMode; a click sets the theme and closes the menu. */
public final class NavigatorLambda implements Function3<Object, Composer, Integer, Unit> {
    public final int kind;
    public final Navigator navigator;
    public final MutableState<Boolean> expanded;

    public NavigatorLambda(int kind, Navigator navigator, MutableState<Boolean> expanded) {
        this.kind = kind;
        this.navigator = navigator;
        this.expanded = expanded;
    }

    @Override
    public final Unit invoke(Object scope, Composer composer, Integer changed) {
        SettingsScreensKt.ThemeMenuItems(navigator, expanded, composer, 0);
        return Unit.INSTANCE;
    }
}
