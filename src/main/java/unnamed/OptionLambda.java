/*
 * Composable content for a setting's button that shows the label of the selected enum value as
 * text.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** A metric setting's value button content: the selected value's text. */
public final class OptionLambda implements Function3<Object, Object, Object, Object> {
    public final EnumLabeler labeler;
    public final Enum selected;
    public final int flags;

    public OptionLambda(EnumLabeler labeler, Enum selected, int flags) {
        this.labeler = labeler;
        this.selected = selected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The text is the labeler's label for selected, so a change of selected changes what the
        // button shows.
        Texts.text(labeler.label(selected), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        return Unit.INSTANCE;
    }
}
