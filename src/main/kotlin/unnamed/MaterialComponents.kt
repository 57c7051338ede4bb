package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle

/**
 * material3 components (and AnimatedVisibility) as compiled code calls them: colors as raw longs, default masks
 * whose bits sit where the library function's own do, the arguments the calls leave out at their defaults. Each
 * is never skipped: the compiled caller's changed flags describe the library function's parameters.
 */
object MaterialComponents {
    /** `Text(text, modifier, color, style)`; the default mask's bits 1 and 2 (modifier, color) sit where Text's own do. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun text(
        text: String, modifier: Modifier? = Modifier, color: Long = Color.Unspecified.value.toLong(),
        fontSize: Long, fontStyle: Any?, letterSpacing: Long, textDecoration: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
    ) {
        Text(text, modifier ?: Modifier, Color(color.toULong()), style = style ?: LocalTextStyle.current)
    }

    /** `IconButton(onClick, modifier, enabled, content)`; the default mask's bits 1 and 2 sit where IconButton's own do. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun iconButton(onClick: () -> Any?, modifier: Modifier? = Modifier, enabled: Boolean = true, colors: Any?, interactionSource: Any?, content: Any) {
        IconButton({ onClick() }, modifier ?: Modifier, enabled, content = content.asContent<@Composable () -> Unit>())
    }

    /** `Icon(imageVector, contentDescription, modifier, tint)`, the tint as a raw long. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier? = Modifier, tint: Long = 0L) {
        Icon(imageVector, contentDescription, modifier ?: Modifier, Color(tint.toULong()))
    }

    /** `HorizontalDivider()` with its defaults, which the compiled calls always ask for. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun horizontalDivider(modifier: Modifier? = Modifier, thickness: Float = 0f, color: Long = 0L) {
        HorizontalDivider(modifier ?: Modifier)
    }

    /** `Button(onClick, modifier, enabled, content)`; the default mask's bits 1 and 2 sit where Button's own do. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun button(
        onClick: () -> Any?, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, contentPadding: Any?, content: Any,
    ) {
        Button({ onClick() }, modifier ?: Modifier, enabled, content = content.asContent<@Composable RowScope.() -> Unit>())
    }

    /** `TextButton(onClick, modifier, enabled, content)`. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun textButton(onClick: () -> Any?, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Any?, colors: Any?, border: Any?, content: Any) {
        TextButton({ onClick() }, modifier ?: Modifier, enabled, content = content.asContent<@Composable RowScope.() -> Unit>())
    }

    /** `TopAppBar(title, modifier, navigationIcon, colors)`. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun topAppBar(
        title: Any, modifier: Modifier = Modifier, navigationIcon: Any, actions: Any?, expandedHeight: Float,
        windowInsets: Any?, colors: TopAppBarColors? = null,
    ) {
        TopAppBar(
            title.asContent<@Composable () -> Unit>(), modifier,
            navigationIcon = navigationIcon.asContent<@Composable () -> Unit>(),
            colors = colors ?: TopAppBarDefaults.topAppBarColors(),
        )
    }

    /** `TopAppBarDefaults.topAppBarColors(containerColor)`, the color as a raw long. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun topAppBarColors(containerColor: Long): TopAppBarColors = TopAppBarDefaults.topAppBarColors(containerColor = Color(containerColor.toULong()))

    /** `AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text)`, composed in [composer]. */
    @JvmStatic
    fun alertDialog(
        onDismissRequest: () -> Any?, confirmButton: Any, modifier: Modifier?, dismissButton: Any?, title: Any?, text: Any?,
        shape: Any?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
        properties: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        AlertDialog(
            { onDismissRequest() }, confirmButton.asContent<@Composable () -> Unit>(), modifier ?: Modifier,
            dismissButton?.asContent<@Composable () -> Unit>(), title = title?.asContent<@Composable () -> Unit>(),
            text = text?.asContent<@Composable () -> Unit>(),
        )
    }

    /** `AnimatedVisibility(visible, content)` with its default modifier, transitions and label. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    // `visible` is handed on as a state's value: the compiled caller's changed flags were made for
    // ColumnScope.AnimatedVisibility, whose slot 0 is the receiver, so here they would call `visible` static.
    @NonSkippableComposable
    fun animatedVisibility(
        visible: Boolean, modifier: Modifier = Modifier, enter: EnterTransition = fadeIn() + expandIn(),
        exit: ExitTransition = shrinkOut() + fadeOut(), label: String = "AnimatedVisibility", content: Any,
    ) {
        AnimatedVisibility(rememberUpdatedState(visible).value, modifier, enter, exit, label, content.asContent<@Composable AnimatedVisibilityScope.() -> Unit>())
    }
}
