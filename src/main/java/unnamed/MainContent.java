/*
 * Root composable content for the main activity: it calls MainScreen with the activity unless
 * Compose signals it can skip.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.fensaro.healthdisconnect.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The content MainActivity sets: the app's root composable, {@link AppScreensKt#MainScreen}. */
public final class MainContent implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;
    public final int kind;

    public MainContent(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // Low bits 2 with a skipping composer mean nothing changed, so the existing MainScreen
        // output is kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            AppScreensKt.MainScreen(activity, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
