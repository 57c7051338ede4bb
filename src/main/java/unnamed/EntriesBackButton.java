package unnamed;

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
                // Case 3 uses IconButton with the test tag "entries_back_button" and different flag
                // arguments instead of calling TextButton.
                IconButtonKt.IconButton(action, TestTagKt.testTag(modifierCompanion, "entries_back_button"), false, null, null, null, EntriesScreenKt.getBackIcon(), composer4, 1572912, 60);
            }
            else {
                composer4.skipToGroupEnd();
            }
            return unit;
    }

}
