package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// The names DataViewSettingsContent (compiled Compose code) calls, each handed on to the real API.

/** Size modifiers as compiled code calls them (sizes in dp). */
object SizeModifiers {
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
}

/** Padding modifiers as compiled code calls them (sizes in dp). */
object PaddingModifiers {
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)

    /** Bit 1 of [mask] leaves the horizontal padding at its default, bit 2 the vertical one. */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )
}

/** The click modifier as compiled code calls it. */
object ClickableModifiers {
    /** `clickable(onClick)`; bit 1 of [mask] leaves `enabled` at its default (true). */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, label: String?, onClick: () -> Any?, mask: Int): Modifier =
        modifier.clickable(enabled = mask and 1 != 0 || enabled, onClickLabel = if (mask and 2 != 0) null else label) { onClick() }
}

/** The node updates of an inlined Layout: `Updater.set` and `Updater.init`. */
object UpdaterOps {
    @JvmStatic
    fun <T, V> set(setter: T.(V) -> Unit, composer: Composer, value: V) = Updater<T>(composer).set(value, setter)

    @JvmStatic
    fun <T> apply(composer: Composer, block: T.() -> Unit) = Updater<T>(composer).init(block)

    /** Sets a layout node's key hash with [setHash], then applies [block] once. */
    @JvmStatic
    fun <T> setKeyHash(hash: Int, composer: Composer, setHash: T.(Int) -> Unit, nodeComposer: Composer, block: T.() -> Unit) {
        set(setHash, composer, hash)
        apply(nodeComposer, block)
    }
}

object Texts {
    /** material3 `Text(text, modifier, style)`; the other arguments are the defaults the mask names. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun text(
        text: String, modifier: Modifier? = null, color: Long = 0L, fontSize: Long = 0L, fontStyle: Any? = null,
        letterSpacing: Long = 0L, textDecoration: Any? = null, lineHeight: Long = 0L, overflow: Int = 0,
        softWrap: Boolean = true, maxLines: Int = 0, minLines: Int = 0, style: TextStyle? = null,
    ) {
        Text(text, modifier ?: Modifier, style = style ?: LocalTextStyle.current)
    }
}

object Buttons {
    /** material3 `TextButton(onClick, modifier, content)`; the other arguments are its defaults. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun textButton(
        onClick: () -> Any?, modifier: Modifier? = null, enabled: Boolean = true, shape: Any? = null,
        colors: Any? = null, elevation: Any? = null, content: Any,
    ) {
        TextButton({ onClick() }, modifier ?: Modifier, content = content.asContent<@Composable RowScope.() -> Unit>())
    }

    /** The export dialog's `TextButton(onClick, modifier, content)`, called with the border and content padding too. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun textButton(
        onClick: () -> Unit, modifier: Modifier? = Modifier, enabled: Boolean = true, shape: Any?, colors: Any?,
        elevation: Any?, border: Any?, contentPadding: Any?, content: Any,
    ) {
        TextButton({ onClick() }, modifier ?: Modifier, content = content.asContent<@Composable RowScope.() -> Unit>())
    }
}

object Checkboxes {
    /** material3 `Checkbox(checked, onCheckedChange, modifier)`. */
    @JvmStatic
    @Composable
    @NonSkippableComposable
    fun checkbox(checked: Boolean, onCheckedChange: (Any?) -> Any?, modifier: Modifier? = null, enabled: Boolean = true, colors: Any? = null) {
        Checkbox(checked, { onCheckedChange(it) }, modifier ?: Modifier)
    }
}

/** The display text of a data-view setting's value, by the setting it belongs to. */
enum class EnumLabel {
    CHART_TYPE, GRID_STYLE, UPDATE_WINDOW;

    fun label(value: Enum<*>): String = when (value) {
        is WidgetUpdateWindow -> if (value.intervalHours == 1) "Every hour" else "Every ${value.intervalHours} hours"
        else -> value.name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
    }
}

/** Row click, button click (open) and dismissal (close) of a setting's menu, by [kind] 0, 1, 2. */
class MenuStateAction(private val expanded: MutableState<Any?>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any {
        expanded.value = kind != 2
        return Unit
    }
}

/**
 * A click: kind 8 turns "show data points" over ([first] the DataViewState, [second] its settings); kind 9 hands the
 * metric [second] to the callback [first] (a metric's header).
 */
class ActionLambda(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    override fun invoke(): Any {
        if (kind == 9) {
            (first as ActionCallback).invoke(second)
            return Unit
        }
        val config = second as ChartConfig
        (first as DataViewState).invoke(config.copy(showDataPoints = !config.showDataPoints))
        return Unit
    }
}

/** The view's name as the save check reads it. */
class ValidationState(@JvmField val text: String?)

/** The view's metrics as the save check reads them. */
class WidgetViewState(@JvmField val items: List<DataTypeRef>)