package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** Navigation-graph builders as compiled Java code calls them. */
object NavBuilders {
    /** `composable(route, arguments) { content }`; bit 1 of [mask] set means no arguments. */
    @JvmStatic
    fun addScreen(
        builder: NavGraphBuilder,
        route: String,
        arguments: List<NamedNavArgument>?,
        content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
        mask: Int,
    ) {
        builder.composable(
            route,
            if (mask and 2 != 0) emptyList() else arguments!!,
            content = content,
        )
    }
}
