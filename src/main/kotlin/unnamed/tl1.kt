package unnamed

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier

object tl1 {
    /** A composable lambda kept in the composition under [key]: what `rememberComposableLambda` makes. */
    @JvmStatic
    fun K(key: Int, block: Any, composer: Composer): ComposableLambda = composableLambda(composer, key, true, block)

    /**
     * material3 `IconButton(onClick, modifier, enabled, content)`; the default mask's bits 1 and 2 sit
     * where IconButton's own do, the other arguments are its defaults.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    // Never skipped: the compiled caller's changed flags describe the library function's parameters.
    @NonSkippableComposable
    fun f(onClick: in0, modifier: Modifier? = Modifier, enabled: Boolean = true, colors: Any?, interactionSource: Any?, content: Any) {
        IconButton({ onClick() }, modifier ?: Modifier, enabled, content = content.asContent<@Composable () -> Unit>())
    }
}
