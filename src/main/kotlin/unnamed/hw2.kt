package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fensaro.healthdisconnect.R

object hw2 {
    /** `AnimatedVisibility(visible, content)` with its default modifier, transitions and label. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    // Never skipped, and `visible` handed on as a state's value: the compiled caller's changed flags were made for
    // ColumnScope.AnimatedVisibility, whose slot 0 is the receiver, so here they would call `visible` static.
    @NonSkippableComposable
    fun c(
        visible: Boolean, modifier: Modifier = Modifier, enter: EnterTransition = fadeIn() + expandIn(),
        exit: ExitTransition = shrinkOut() + fadeOut(), label: String = "AnimatedVisibility", content: Any,
    ) {
        AnimatedVisibility(rememberUpdatedState(visible).value, modifier, enter, exit, label, content.asContent<@Composable AnimatedVisibilityScope.() -> Unit>())
    }

    /** The delete confirmation's title. */
    @JvmField
    val h: @Composable () -> Unit = { Text(stringResource(R.string.data_view_delete_title)) }
}
