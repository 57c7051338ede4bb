/*
 * Composable menu content that emits one item per option. Each item is backed by an OptionClick
 * that carries the option, the menu's expanded state, the data-view state, the current settings
 * and the variant.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A setting's menu: one item per option; variant 2 is the chart type, 0 the background, 1 the widget update window. */
public final class OptionMenuItems implements Function3<Object, Object, Object, Object> {
    public final List options;
    public final MutableState expanded;
    public final DataViewState state;
    public final ChartConfig settings;
    public final int variant;

    public OptionMenuItems(List options, MutableState expanded, DataViewState state, ChartConfig settings, int variant) {
        this.options = options;
        this.expanded = expanded;
        this.state = state;
        this.settings = settings;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        for (Object option : options) {
            // The same OptionClick both supplies the item's label and serves as its click handler;
            // options are shown in list order and each must be an Enum.
            OptionClick click = new OptionClick((Enum) option, expanded, state, settings, variant);
            MenuItems.item(click.label(), click, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
