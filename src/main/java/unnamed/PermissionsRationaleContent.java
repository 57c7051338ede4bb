/*
 * Composable content for the permissions rationale activity: it calls PermissionsRationaleScreen
 * with the activity unless Compose reports nothing changed.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.fensaro.healthdisconnect.PermissionsRationaleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The content PermissionsRationaleActivity sets: {@link RationaleScreenKt#PermissionsRationaleScreen}. */
public final class PermissionsRationaleContent implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final PermissionsRationaleActivity activity;

    public PermissionsRationaleContent(int kind, PermissionsRationaleActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // When the low two change bits are 2 and the composer is skipping, the earlier screen
        // output is kept instead of being recomposed.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            RationaleScreenKt.PermissionsRationaleScreen(activity, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
