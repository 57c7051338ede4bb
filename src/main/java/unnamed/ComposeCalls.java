package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

/** IconButton and rememberComposableLambda as MetricSettingsContent calls them: tl1's hand-ons. */
public final class ComposeCalls {
    private ComposeCalls() {}

    public static void button(ComposeLambda onClick, Modifier modifier, boolean enabled, Object colors, Object interactionSource,
            Object content, Composer composer, int changed, int defaults) {
        tl1.f(onClick, modifier, enabled, colors, interactionSource, content, composer, changed, defaults);
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return tl1.K(key, block, composer);
    }
}
