/*
 * Composable button content that shows the display text for the selected enum value, taken from
 * the EnumLabel, as a single text with default styling.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A setting's value button content: the selected value's text. */
public final class SelectedValueLabel implements Function3<Object, Object, Object, Object> {
    public final EnumLabel label;
    public final Enum selected;
    public final int flags;

    public SelectedValueLabel(EnumLabel label, Enum selected, int flags) {
        this.label = label;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The string is resolved on each composition by label.label(selected), and every argument
        // after it is passed as null or zero.
        Texts.text(label.label(selected), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        return Unit.INSTANCE;
    }
}
