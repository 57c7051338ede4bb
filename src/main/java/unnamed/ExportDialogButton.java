package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The export dialog's dismiss button, a TextButton running action: case 0 of the first commit's merged
 * MenuContentSwitcher.
 */
public final class ExportDialogButton implements Function2 {

    public final Function0 action;

    public ExportDialogButton(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = Unit.INSTANCE;
                Composer composer = (Composer) obj;
                int i2 = (Integer) obj2;
                if(composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                    // Cases 0, 1, 2, 4, 5 and 6 differ only in the content value passed to textButton.
                    MaterialComponents.textButton(action, null, false, null, null, null, ComposableSingletons.exportCancel, composer, 805306368, 510);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
    }
}
