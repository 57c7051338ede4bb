/*
 * Composable body that draws DebugToggleIcon from the shared debugEnabled state, or skips when
 * Compose allows.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 12: the advanced section's toggle icon, pointing up while the section shows. */
public final class DebugLambda implements Function2<Composer, Integer, Unit> {
    public final MutableState<Boolean> debugEnabled;
    public final int kind;

    public DebugLambda(MutableState<Boolean> debugEnabled, int kind) {
        this.debugEnabled = debugEnabled;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The low two bits equal to 2 mean no input changed; if the composer is also skipping, the
        // previous output is kept and the icon is not redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SettingsScreensKt.DebugToggleIcon(debugEnabled, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
