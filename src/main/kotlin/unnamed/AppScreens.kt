/*
 * Composable entry points: MainScreen applies the stored theme and hosts navigation, and each of
 * the three route wrappers forwards its arguments to a screen composable.
 */
package unnamed

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.fensaro.healthdisconnect.MainActivity
import com.fensaro.healthdisconnect.R
import org.koin.core.context.GlobalContext

/** The app's root: its theme and the navigation host, opening the view the launching intent asked for. */
@Composable
fun MainScreen(activity: MainActivity) {
    val navController = rememberNavController()
    // The theme chosen in the settings, stored.
    val theme by remember { GlobalContext.get().get<ThemeStore>().theme }.collectAsState(ThemeMode.SYSTEM)
    // ThemeStore comes from Koin's global container, and remember keeps its flow across
    // recompositions. The mode is SYSTEM until the flow first emits, and isDark gets the device's
    // dark flag to pick the default dark or light scheme.
    MaterialTheme(colorScheme = if (theme.isDark(isSystemInDarkTheme())) darkColorScheme() else lightColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            // While showsIntro returns true, the surface shows nothing more and no navigation host
            // is created.
            if (showsIntro(activity)) return@Surface
            val graph = MainNavGraph(activity.preselectedViewId.value, navController)
            // The graph always starts at "views". The preselected view id read from the activity
            // is handed to MainNavGraph, which builds the destinations.
            NavHost(navController, startDestination = "views") { graph.invoke(this) }
        }
    }
}

@Composable
fun ViewsRoute(initialView: Int?, navigator: NavHostController) {
    ViewsContent(initialView, navigator)
}

@Composable
fun SettingsRoute(navigator: NavHostController) {
    SettingsScreen(navigator)
}

@Composable
fun EntriesRoute(viewId: Int, navigator: NavHostController) {
    EntriesScreen(viewId, navigator)
}
