/*
 * Navigation route content that picks a screen by kind: 0 shows SettingsRoute, and any other value
 * shows EntriesRoute for the entry's viewId argument, both with the shared controller.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Route content by kind: 0 the app settings, 1 the entries of the data view named by the route's viewId. */
public final class NavScreen implements Function4<Object, Object, Composer, Integer, Unit> {
    public final NavHostController navigator;
    public final int kind;

    public NavScreen(NavHostController navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        if (kind == 0) {
            AppScreensKt.SettingsRoute(navigator, composer, 0);
        } else {
            // The entry is cast to NavBackStackEntry and its viewId read with getInt, which yields
            // 0 if the argument is missing.
            AppScreensKt.EntriesRoute(((NavBackStackEntry) entry).getArguments().getInt("viewId"), navigator, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
