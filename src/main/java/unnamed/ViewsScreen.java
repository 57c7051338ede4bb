/*
 * Destination content for the views route: when the nav host invokes it, it renders ViewsRoute
 * with the view id and controller fixed at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Route "views": the data views screen, opening {@code initialView} when given. */
public final class ViewsScreen implements Function4<Object, Object, Composer, Integer, Unit> {
    public final Integer initialView;
    public final NavHostController navigator;

    public ViewsScreen(Integer initialView, NavHostController navigator) {
        this.initialView = initialView;
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        // The scope, back stack entry and incoming change flags are not forwarded, and 0 is passed
        // as ViewsRoute's change flags.
        AppScreensKt.ViewsRoute(initialView, navigator, composer, 0);
        return Unit.INSTANCE;
    }
}
