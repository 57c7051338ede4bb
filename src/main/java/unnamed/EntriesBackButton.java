package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The entries screen's back button, which runs {@code action}: case 3 of the first commit's merged MenuContentSwitcher. */
public final class EntriesBackButton implements Function2<Object, Object, Object> {

    public final Function0<Unit> action;

    public EntriesBackButton(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Modifier.Companion modifierCompanion = Modifier.Companion;
            Composer composer4 = (Composer) obj;
            int intValue3 = (Integer) obj2;
            if(composer4.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                // Case 3 uses tl1.f with the test tag "entries_back_button" and different flag
                // arguments instead of calling mz0.h.
                tl1.f(action, ld1.h0(modifierCompanion, "entries_back_button"), false, null, null, mz0.i, composer4, 1572912, 60);
            }
            else {
                composer4.skipToGroupEnd();
            }
            return unit;
    }

    /** material3's IconButton; its shape (slot 5, a default in the mask) is the one the call leaves out. */
    static final class tl1 {
        static void f(Function0<Unit> onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
                MutableInteractionSource source, Function2<? super Composer, ? super Integer, Unit> content,
                Composer composer, int changed, int defaults) {
            IconButtonKt.IconButton(onClick, modifier, enabled, colors, source, null, content, composer, changed, defaults);
        }
    }

    /** Modifier.testTag. */
    static final class ld1 {
        static Modifier h0(Modifier modifier, String tag) {
            return TestTagKt.testTag(modifier, tag);
        }
    }

    /** The button's icon. */
    static final class mz0 {
        static final Function2<Composer, Integer, Unit> i = EntriesScreenKt.getBackIcon();
    }
}
