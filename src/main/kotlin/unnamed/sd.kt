package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier

object sd {
    /** material3 `TopAppBar(title, modifier, navigationIcon, colors)`; the other arguments are its defaults. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    // Never skipped: the compiled caller's changed flags describe the library function's parameters.
    @NonSkippableComposable
    fun a(
        title: Any, modifier: Modifier = Modifier, navigationIcon: Any, actions: Any?, expandedHeight: Float,
        windowInsets: Any?, colors: TopAppBarColors? = null,
    ) {
        TopAppBar(
            title.asContent<@Composable () -> Unit>(), modifier,
            navigationIcon = navigationIcon.asContent<@Composable () -> Unit>(),
            colors = colors ?: TopAppBarDefaults.topAppBarColors(),
        )
    }
}
