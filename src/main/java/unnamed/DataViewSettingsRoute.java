/*
 * Renders the settings screen for a navigation back-stack entry, passing the entry's integer
 * viewId argument and the stored controller to DataViewSettingsRouteContent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** Route content of "settings/{viewId}": the chart settings of the data view the route names. */
public final class DataViewSettingsRoute implements Function4<Object, Object, Composer, Integer, Unit> {
    public final NavHostController navigator;

    public DataViewSettingsRoute(NavHostController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke(Object scope, Object entry, Composer composer, Integer changed) {
        // Bundle.getInt returns 0 when the key is absent, so a route without viewId would open
        // settings for id 0.
        DataViewSettingsScreenKt.DataViewSettingsRouteContent(((NavBackStackEntry) entry).getArguments().getInt("viewId"), navigator, composer, 0);
        return Unit.INSTANCE;
    }
}
