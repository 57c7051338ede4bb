package unnamed;

import androidx.compose.runtime.Composer;

/**
 * The export dialog's dismiss button, a TextButton running action: case 0 of the first commit's merged
 * MenuContentSwitcher.
 */
public final class ExportDialogButton implements xn0 {

    public final in0 action;

    public ExportDialogButton(in0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object unit = ey2.a;
                Composer composer = (Composer) obj;
                int i2 = (Integer) obj2;
                if(composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
                    // Cases 0, 1, 2, 4, 5 and 6 differ only in the content value passed to mz0.h.
                    mz0.h(action, null, false, null, null, null, e60.r, composer, 805306368, 510);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return unit;
    }
}
