/*
 * Builds the main screen's navigation graph when handed a NavGraphBuilder. It registers four
 * routes: the views list, which gets the view to open first, the settings screen, and per-view
 * entries and settings routes. Both per-view routes take an integer viewId argument. Every screen
 * shares the same navigation controller.
 */
package unnamed;

import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavType;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The navigation graph of the main screen; {@code first} is the view to open first, {@code second}
 * the navigation controller.
 */
public final class MainNavGraph implements Function1<Object, Object> {
    public final Object first;
    public final Object second;

    public MainNavGraph(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        Integer initialView = (Integer) first;
        NavHostController navigator = (NavHostController) second;
        NavGraphBuilder builder = (NavGraphBuilder) arg;
        // Throws NullPointerException if no builder is passed.
        builder.getClass();
        ViewsScreen viewsScreen = new ViewsScreen(initialView, navigator);
        NavBuilders.addScreen(builder, "views", null, new ComposableBlock(1396665092, viewsScreen, true), 254);
        NavScreen settingsScreen = new NavScreen(navigator, 0);
        NavBuilders.addScreen(builder, "settings", null, new ComposableBlock(-1756652997, settingsScreen, true), 254);
        NavType argType = NavType.IntType;
        Unit done = Unit.INSTANCE;
        ArgumentSpec spec = new ArgumentSpec(argType);
        // One argument list, declaring viewId as an integer, is shared by both per-view routes;
        // the route strings must keep the {viewId} placeholder matching this name.
        List arguments = Collections.singletonList(NamedNavArgumentKt.navArgument("viewId", spec));
        NavScreen entriesScreen = new NavScreen(navigator, 1);
        NavBuilders.addScreen(builder, "entries/{viewId}", arguments, new ComposableBlock(-284374404, entriesScreen, true), 252);
        // This route reuses the settings path with a viewId segment, so "settings" and
        // "settings/{viewId}" are separate destinations.
        NavBuilders.addScreen(builder, "settings/{viewId}", arguments, new ComposableBlock(1561130549, new DataViewSettingsRoute(navigator), true), 252);
        return done;
    }
}
