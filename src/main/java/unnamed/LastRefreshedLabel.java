/*
 * Draws a label block inside a composition. It shows the current label text, styled by screen
 * width and wrapped in a callback modifier and a graphics layer. An optional last-refreshed time
 * line follows, then a fixed 11 dp spacer. The label and time state holders are read on each
 * invocation, so their changes appear on the next run. Remembered callbacks are rebuilt only when
 * their inputs change.
 */
package unnamed;

import android.content.res.Configuration;

import com.fensaro.healthdisconnect.R;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class LastRefreshedLabel implements ContentFunction3 {
    public final Configuration configuration;
    public final MutableViewState state;
    public final float elevation;
    public final boolean enabled;
    public final float alpha;
    public final MutableViewState labelState;
    public final MutableViewState lastRefreshedMillis;
    public final DateTimeFormatter timeFormatter;

    public LastRefreshedLabel(Configuration configuration, MutableViewState state, float elevation,
                              boolean enabled, float alpha, MutableViewState labelState,
                              MutableViewState lastRefreshedMillis, DateTimeFormatter timeFormatter) {
        this.configuration = configuration;
        this.state = state;
        this.elevation = elevation;
        this.enabled = enabled;
        this.alpha = alpha;
        this.labelState = labelState;
        this.lastRefreshedMillis = lastRefreshedMillis;
        this.timeFormatter = timeFormatter;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ComposerScope $composer = (ComposerScope) composer;
        int $changed = (Integer) changed;
        // Either draws everything below or calls skipToGroupEnd. The second argument is false
        // exactly when bit 4 is set and bit 0 is clear, as with $changed = 16.
        if ($composer.shouldExecute($changed & 1, (0b10001 & $changed) != 0b10000)) {
            LabelValue labelState = (LabelValue) this.labelState.getValue();
            String label = labelState.text;
            TextStyle captionStyle;
            // Widths under 600 dp select the compact text style, so a 411 dp phone gets compact
            // and an 800 dp screen gets regular. Each branch sits in its own replace group with a
            // distinct key, which keeps the two layouts apart in the composer.
            if (configuration.screenWidthDp < 600) {
                $composer.startReplaceGroup(489496956);
                captionStyle = ((ThemeProvider) $composer.consume(ThemeLocals.current)).compact;
                $composer.endGroup(false);
            } else {
                $composer.startReplaceGroup(489596187);
                TextStyle bodyStyle = ((ThemeProvider) $composer.consume(ThemeLocals.current)).regular;
                $composer.endGroup(false);
                captionStyle = bodyStyle;
            }
            Modifier labelModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1f);
            MutableViewState state = this.state;
            boolean stateChanged = $composer.changedInstance(state);
            Object transform = $composer.rememberedValue();
            MiscUtil empty = ComposerDefaults.EMPTY;
            // The state callback is rebuilt when a different state instance arrives or when
            // nothing has been remembered yet (the EMPTY marker). Otherwise the stored callback is
            // reused.
            if (stateChanged || transform == empty) {
                transform = new StateCallback(state, 13);
                $composer.updateRememberedValue(transform);
            }
            labelModifier = ObjectsKt.withCallback(labelModifier, (UnaryFunction) transform);
            // The non-short-circuit OR makes every changed* call run and record its value, so the
            // composer's slot positions stay the same on each pass.
            boolean layerChanged = $composer.changedFloat(0.0f) | $composer.changedFloat(elevation)
                    | $composer.changedBoolean(enabled) | $composer.changedFloat(alpha);
            Object alphaTransform = $composer.rememberedValue();
            if (layerChanged || alphaTransform == empty) {
                alphaTransform = new LayerCallback(elevation, alpha, 1, enabled);
                $composer.updateRememberedValue(alphaTransform);
            }
            labelModifier = GraphicsModifiers.withLayer(labelModifier, (UnaryFunction) alphaTransform);
            TextComposable.text(label, labelModifier, 0L, 0L, null,
                    0L, new TextAlignment(3), 0L, 0, false,
                    0, 0, captionStyle, $composer, 0, 0, 130044);

            Long time = (Long) lastRefreshedMillis.getValue();
            // Epoch milliseconds are shown as a local time of day in the device's default zone. A
            // null value leaves formattedTime null, so the second line is skipped.
            String formattedTime = time != null ? Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalTime().format(timeFormatter) : null;
            if (formattedTime != null) {
                $composer.startReplaceGroup(490756796);
                String refreshed = StringResources.stringResource(R.string.data_view_last_refreshed, new Object[] {
                        formattedTime
                }, $composer);
                TextStyle style = ((ThemeProvider) $composer.consume(ThemeLocals.current)).caption;
                long j = ((ColorPalette) $composer.consume(PaletteLocals.current)).captionColor;
                labelModifier = SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1f);
                TextComposable.text(refreshed, ModifierHelpers.adjust(labelModifier), j, 0L, null,
                        0L, new TextAlignment(3), 0L, 0, false,
                        0, 0, style, $composer, 48, 0, 130040);
                $composer.endGroup(false);
            } else {
                // An empty replace group with its own key keeps the group structure parallel to
                // the branch that draws the time.
                $composer.startReplaceGroup(464288314);
                $composer.endGroup(false);
            }

            // The spacer is added whenever the body runs, with or without the time line.
            LayoutAlignments.spacer($composer, SizeModifiers.height(ModifierCompanion.INSTANCE, 11f));
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
