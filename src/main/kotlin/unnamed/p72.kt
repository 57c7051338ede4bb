package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Padding modifiers as compiled code calls them (sizes in dp). */
object p72 {
    @JvmStatic
    fun K(modifier: Modifier, padding: PaddingValues): Modifier = modifier.padding(padding)

    @JvmStatic
    fun M(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** Bit 1 of [mask] leaves the horizontal padding at its default, bit 2 the vertical one. */
    @JvmStatic
    fun N(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )

    /**
     * material3 `AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text)`, composed
     * in [composer]; the other arguments are its defaults.
     */
    @JvmStatic
    fun a(
        onDismissRequest: in0, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?,
        shape: Any?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        properties: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        AlertDialog(
            { onDismissRequest() }, confirmButton.asContent<@Composable () -> Unit>(), modifier ?: Modifier,
            dismissButton?.asContent<@Composable () -> Unit>(), title = title?.asContent<@Composable () -> Unit>(),
            text = text?.asContent<@Composable () -> Unit>(),
        )
    }
}
