package unnamed;

import com.fensaro.healthdisconnect.R;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;

import java.time.format.DateTimeFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable — settings screen root column content
public final class SettingsScreenContent implements yn0 {
    public final int healthConnectStatus;
    public final boolean permissionsGranted;
    public final boolean historyGranted;
    public final SettingsActions settingsActions;
    public final AppCallbacks appCallbacks;
    public final State themeState;
    public final MutableState analyticsEnabled;
    public final Navigator navigator;
    public final MutableState debugEnabled;
    public final SettingsViewModel settingsViewModel;
    public final HealthPermissionMap lazyListState;
    public final MutableState updateStatus;
    public final MutableState statusText;
    public final MutableState buildInfo;
    public final DateTimeFormatter dateFormatter;

    public SettingsScreenContent(int healthConnectStatus, boolean permissionsGranted,
            boolean historyGranted, SettingsActions settingsActions,
            AppCallbacks appCallbacks, MutableState themeState,
            MutableState analyticsEnabled, Navigator navigator,
            MutableState debugEnabled, SettingsViewModel settingsViewModel,
            HealthPermissionMap lazyListState, MutableState updateStatus,
            MutableState statusText, MutableState buildInfo,
            DateTimeFormatter dateFormatter) {
        this.healthConnectStatus = healthConnectStatus;
        this.permissionsGranted = permissionsGranted;
        this.historyGranted = historyGranted;
        this.settingsActions = settingsActions;
        this.appCallbacks = appCallbacks;
        this.themeState = themeState;
        this.analyticsEnabled = analyticsEnabled;
        this.navigator = navigator;
        this.debugEnabled = debugEnabled;
        this.settingsViewModel = settingsViewModel;
        this.lazyListState = lazyListState;
        this.updateStatus = updateStatus;
        this.statusText = statusText;
        this.buildInfo = buildInfo;
        this.dateFormatter = dateFormatter;
    }

    @Override
    public final Object d(Object scopeObject, Object composerObject, Object changedObject) {
        PaddingValues scope = (PaddingValues) scopeObject;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;

        // Throws NullPointerException for a null scope before any composer call is made.
        scope.getClass();
        // When the bits under mask 6 are unset, the caller passed no change state for scope, so it
        // is worked out here: 4 when composer.f reports a difference, 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // Whether the body runs is left to composer.S. The second argument is false only when the
        // bits under 0x13 equal 18 (16 + 2): changed = 18 or 22 gives false, changed = 20 gives
        // true.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            Modifier rootModifier = p72.M(p72.K(fg2.b, scope), 16.0F, 8.0F);
            MeasurePolicy columnPolicy = vq.a(nz0.c, v3.r, composer, 0);
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap state = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposeHelpers.materialize(composer, rootModifier);
            xt.c.getClass();
            Function0 nodeFactory = wt.b;
            // Each e0 followed by k or o0 opens a node that needs exactly one composer.p(true)
            // later. The nodes are this root column, the theme row, its box and inner row, the
            // feedback row and the debug row.
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            // Setters go in this fixed order: policy, locals, hash with compositeTag, then
            // modifier. Every child node below repeats the same order.
            Function2 setPolicy = wt.f;
            kl2.s(setPolicy, composer, columnPolicy);
            Function2 setLocals = wt.e;
            kl2.s(setLocals, composer, state);
            Integer hashInt = hash;
            Function2 setHash = wt.g;
            kl2.s(setHash, composer, hashInt);
            Function1 compositeTag = wt.h;
            kl2.q(composer, compositeTag);
            Function2 setModifier = wt.d;
            kl2.s(setModifier, composer, materializedModifier);
            Modifier.Companion spacerBase = Modifier.Companion;
            vy.E(composer, fg2.e(spacerBase, 8.0F));

            // Health Connect status
            int hcStatusKey = healthConnectStatus == 3
                    ? R.string.settings_hc_available
                    : R.string.settings_hc_unavailable;
            String hcStatusText = fk2.j(hcStatusKey, composer);
            TextStyle bodyStyle = vy.U(composer).getBodyMedium();
            wr2.b(hcStatusText, null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131070);
            vy.E(composer, fg2.e(spacerBase, 12.0F));

            // Theme row
            String themeText;
            // Ordinal 0 shows the system text, 1 the dark text and 2 the light text. Reordering
            // the ThemeMode constants changes which label appears.
            int themeOrdinal = ((ThemeMode) themeState.getValue()).ordinal();
            switch (themeOrdinal) {
                case 2:
                    // Each branch opens a b0 group with its own key and closes it with p(false)
                    // before leaving, so the groups stay balanced whichever branch runs.
                    composer.startReplaceGroup(-2045603866);
                    themeText = fk2.j(R.string.settings_theme_light, composer);
                    composer.endReplaceGroup();
                    break;
                case 1:
                    composer.startReplaceGroup(-2045606523);
                    themeText = fk2.j(R.string.settings_theme_dark, composer);
                    composer.endReplaceGroup();
                    break;
                case 0:
                    composer.startReplaceGroup(-2045609209);
                    themeText = fk2.j(R.string.settings_theme_system, composer);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(-2045610827);
                    composer.endReplaceGroup();
                    // Any other ordinal calls a.p() and returns null, so nothing after this point
                    // is emitted.
                    a.p();
                    return null;
            }
            Modifier themeRowModifier = fg2.c(spacerBase, 1.0F);
            themeRowModifier = ld1.h0(themeRowModifier, "settings_theme_row");
            // The lambda is created only when the slot holds the du.a sentinel. It is built once
            // and keeps the analyticsEnabled captured on that first pass.
            Object themeRowRemembered = composer.rememberedValue();
            Object instance = du.a;
            if (themeRowRemembered == instance) {
                themeRowRemembered = new CaptureLambda(analyticsEnabled, 15);
                composer.updateRememberedValue(themeRowRemembered);
            }
            Modifier weightPlusIntrinsic = p72.N(
                    nz0.r(themeRowModifier, false, null, (in0) themeRowRemembered, 15), 0.0F, 8.0F, 1);
            Arrangement.HorizontalOrVertical rowArrangement = nz0.e;
            Alignment.Vertical biasCenter = v3.p;
            MeasurePolicy rowPolicy = z72.a(rowArrangement, biasCenter, composer, 54);
            int hashRow = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateRow = composer.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposeHelpers.materialize(composer, weightPlusIntrinsic);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            kl2.s(setPolicy, composer, rowPolicy);
            kl2.s(setLocals, composer, stateRow);
            // jz1.u receives the same hash setter and compositeTag that the root column applies
            // with separate kl2.s and kl2.q calls.
            jz1.u(hashRow, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedRow);
            String themeLabel = fk2.j(R.string.settings_theme_label, composer);
            Modifier themeLabelModifier = ld1.h0(spacerBase, "settings_theme_label");
            TextStyle bodyStyle2 = vy.U(composer).getBodyMedium();
            wr2.b(themeLabel, themeLabelModifier, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle2, composer, 48, 0, 131068);
            MeasurePolicy boxPolicy = gj.d(v3.f, false);
            int hashBox = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateBox = composer.getCurrentCompositionLocalMap();
            Modifier materializedBox = ComposeHelpers.materialize(composer, spacerBase);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            kl2.s(setPolicy, composer, boxPolicy);
            kl2.s(setLocals, composer, stateBox);
            jz1.u(hashBox, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedBox);
            Arrangement.Horizontal innerArrangement = nz0.a_2;
            MeasurePolicy innerPolicy = z72.a(innerArrangement, biasCenter, composer, 48);
            int hashInner = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateInner = composer.getCurrentCompositionLocalMap();
            Modifier materializedInner = ComposeHelpers.materialize(composer, spacerBase);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            kl2.s(setPolicy, composer, innerPolicy);
            kl2.s(setLocals, composer, stateInner);
            jz1.u(hashInner, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedInner);
            Modifier themeValueModifier = ld1.h0(spacerBase, "settings_theme_value");
            TextStyle bodyStyle3 = vy.U(composer).getBodyMedium();
            ProvidableCompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
            wr2.b(themeText, themeValueModifier,
                    ComposeHelpers.primary(composer.consume(colorsKey)),
                    0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle3, composer, 48, 0, 131064);
            vy.E(composer, fg2.m(spacerBase, 6.0F));
            tu0.a(py.z(), null, ld1.h0(spacerBase, "settings_theme_icon"),
                    ComposeHelpers.primary(composer.consume(colorsKey)),
                    composer, 432, 0);
            // Closes the inner row, so the m8.a call below lands inside the box. The two p(true)
            // calls after it close the box and then the theme row.
            composer.endNode();

            // Theme dropdown menu
            boolean analyticsVal = (Boolean) analyticsEnabled.getValue();
            Object analyticsToggleLambda = composer.rememberedValue();
            if (analyticsToggleLambda == instance) {
                analyticsToggleLambda = new CaptureLambda(analyticsEnabled, 16);
                composer.updateRememberedValue(analyticsToggleLambda);
            }
            m8.a(analyticsVal, (in0) analyticsToggleLambda, null, 0L, null, null, null,
                    0L, 0.0F, tl1.K(-1156400982, new NavigatorLambda(7, navigator, analyticsEnabled), composer),
                    composer, 48);
            composer.endNode();
            composer.endNode();
            vy.E(composer, fg2.e(spacerBase, 8.0F));

            // Other status texts
            int permissionsKey = permissionsGranted
                    ? R.string.settings_permissions_granted
                    : R.string.settings_permissions_not_granted;
            String permissionsText = fk2.j(permissionsKey, composer);
            TextStyle bodyStyle4 = vy.U(composer).getBodyMedium();
            wr2.b(permissionsText, null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle4, composer, 0, 0, 131070);
            vy.E(composer, fg2.e(spacerBase, 6.0F));

            int historyKey = historyGranted
                    ? R.string.settings_history_granted
                    : R.string.settings_history_not_granted;
            String historyText = fk2.j(historyKey, composer);
            TextStyle bodyStyle5 = vy.U(composer).getBodyMedium();
            wr2.b(historyText, null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle5, composer, 0, 0, 131070);

            // Buttons
            vy.E(composer, fg2.e(spacerBase, 20.0F));

            // "Request permissions" button
            boolean permActionsChanged = composer.changedInstance(settingsActions);
            Object permRequestRemembered = composer.rememberedValue();
            if (permActionsChanged || permRequestRemembered == instance) {
                permRequestRemembered = new SettingsActionLambda(settingsActions, 1);
                composer.updateRememberedValue(permRequestRemembered);
            }
            // Enabled only while status is 3 and permissions are not granted; for example, status
            // 3 with permissionsGranted true disables it.
            boolean permEnabled = healthConnectStatus == 3 && !permissionsGranted;
            mz0.a((in0) permRequestRemembered, null, permEnabled,
                    null, null, null, null, null,
                    ComposeHelpers.permissionIcon, composer, 805306368, 506);

            vy.E(composer, fg2.e(spacerBase, 8.0F));

            // "Request history permission" button
            boolean histActionsChanged = composer.changedInstance(settingsActions);
            Object histRequestRemembered = composer.rememberedValue();
            if (histActionsChanged || histRequestRemembered == instance) {
                histRequestRemembered = new SettingsActionLambda(settingsActions, 2);
                composer.updateRememberedValue(histRequestRemembered);
            }
            // Same rule as the permissions button, but driven by historyGranted.
            boolean histEnabled = healthConnectStatus == 3 && !historyGranted;
            mz0.a((in0) histRequestRemembered, null, histEnabled,
                    null, null, null, null, null,
                    ComposeHelpers.historyIcon, composer, 805306368, 506);
            vy.E(composer, fg2.e(spacerBase, 10.0F));

            // Hint text
            String hintText = fk2.j(R.string.settings_permissions_hint, composer);
            TextStyle hintStyle = vy.U(composer).getBodySmall();
            wr2.b(hintText, null,
                    ComposeHelpers.onSurfaceVariant(composer.consume(colorsKey)),
                    0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            vy.E(composer, fg2.e(spacerBase, 14.0F));

            // Feedback row
            Modifier feedbackRowModifier = fg2.c(spacerBase, 1.0F);
            // Rebuilt when appCallbacks changes, in the same way as the settingsActions lambdas.
            boolean callbacksChanged = composer.changedInstance(appCallbacks);
            Object feedbackRemembered = composer.rememberedValue();
            if (callbacksChanged || feedbackRemembered == instance) {
                feedbackRemembered = new AppCallbackLambda(6, appCallbacks);
                composer.updateRememberedValue(feedbackRemembered);
            }
            Modifier feedbackRowPadded = p72.N(
                    nz0.r(feedbackRowModifier, false, null, (in0) feedbackRemembered, 15), 0.0F, 8.0F, 1);
            MeasurePolicy feedbackPolicy = z72.a(innerArrangement, biasCenter, composer, 48);
            int hashFeedback = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateFeedback = composer.getCurrentCompositionLocalMap();
            Modifier materializedFeedback = ComposeHelpers.materialize(composer, feedbackRowPadded);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            kl2.s(setPolicy, composer, feedbackPolicy);
            kl2.s(setLocals, composer, stateFeedback);
            jz1.u(hashFeedback, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedFeedback);
            String feedbackText = fk2.j(R.string.settings_feedback, composer);
            TextStyle bodyStyle6 = vy.U(composer).getBodyMedium();
            wr2.b(feedbackText, null,
                    ComposeHelpers.primary(composer.consume(colorsKey)),
                    0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle6, composer, 0, 0, 131066);
            composer.endNode();
            vy.E(composer, fg2.e(spacerBase, 14.0F));
            p20.e(null, 0.0F, 0L, composer, 0, 7);

            // Advanced debug toggle row
            Modifier debugRowModifier = fg2.c(spacerBase, 1.0F);
            MeasurePolicy debugRowPolicy = z72.a(rowArrangement, v3.o, composer, 6);
            int hashDebugRow = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateDebugRow = composer.getCurrentCompositionLocalMap();
            Modifier materializedDebugRow = ComposeHelpers.materialize(composer, debugRowModifier);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            kl2.s(setPolicy, composer, debugRowPolicy);
            kl2.s(setLocals, composer, stateDebugRow);
            jz1.u(hashDebugRow, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedDebugRow);
            String debugText = fk2.j(R.string.settings_advanced_debug, composer);
            TextStyle captionStyle = vy.U(composer).getTitleMedium();
            Modifier caption2Modifier = p72.N(spacerBase, 0.0F, 8.0F, 1);
            wr2.b(debugText, caption2Modifier, 0L, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, captionStyle, composer, 48, 0, 131068);
            Object debugSwitchRemembered = composer.rememberedValue();
            // Cached without a key, so it stays bound to the debugEnabled seen on the first pass.
            if (debugSwitchRemembered == instance) {
                debugSwitchRemembered = new CaptureLambda(debugEnabled, 14);
                composer.updateRememberedValue(debugSwitchRemembered);
            }
            tl1.f((in0) debugSwitchRemembered, null, false, null, null,
                    tl1.K(437591583, new DebugLambda(debugEnabled, 12), composer),
                    composer, 1572870, 62);

            composer.endNode();

            // Debug section
            boolean visibleVal = (Boolean) debugEnabled.getValue();
            // Built anew on every pass rather than cached, so it always carries this instance's
            // current fields.
            BuildInfoLambda buildInfoSectionContent = new BuildInfoLambda(
                    settingsViewModel, lazyListState, updateStatus, healthConnectStatus,
                    historyGranted, statusText, buildInfo, dateFormatter);
            hw2.c(visibleVal, null, null, null, null,
                    tl1.K(1348839169, buildInfoSectionContent, composer),
                    composer, 1572870, 30);

            // Closes the root column opened at the top.
            composer.endNode();
        } else {
            // On a skipped pass only composer.V() is called and no nodes are emitted.
            composer.skipToGroupEnd();
        }
        return ey2.a;
    }
}
