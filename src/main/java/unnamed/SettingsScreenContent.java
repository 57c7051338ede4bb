package unnamed;

import com.fensaro.healthdisconnect.R;

import java.time.format.DateTimeFormatter;

// Composable — settings screen root column content
public final class SettingsScreenContent implements yn0 {
    public final int healthConnectStatus;
    public final boolean permissionsGranted;
    public final boolean historyGranted;
    public final SettingsActions settingsActions;
    public final AppCallbacks appCallbacks;
    public final jj2 themeState;
    public final si1 analyticsEnabled;
    public final Navigator navigator;
    public final si1 debugEnabled;
    public final SettingsViewModel settingsViewModel;
    public final HealthPermissionMap lazyListState;
    public final si1 updateStatus;
    public final si1 statusText;
    public final si1 buildInfo;
    public final DateTimeFormatter dateFormatter;

    public SettingsScreenContent(int healthConnectStatus, boolean permissionsGranted,
            boolean historyGranted, SettingsActions settingsActions,
            AppCallbacks appCallbacks, si1 themeState,
            si1 analyticsEnabled, Navigator navigator,
            si1 debugEnabled, SettingsViewModel settingsViewModel,
            HealthPermissionMap lazyListState, si1 updateStatus,
            si1 statusText, si1 buildInfo,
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
        br1 scope = (br1) scopeObject;
        ro0 composer = (ro0) composerObject;
        int changed = (Integer) changedObject;

        // Throws NullPointerException for a null scope before any composer call is made.
        scope.getClass();
        // When the bits under mask 6 are unset, the caller passed no change state for scope, so it
        // is worked out here: 4 when composer.f reports a difference, 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.f(scope) ? 4 : 2;
        }
        // Whether the body runs is left to composer.S. The second argument is false only when the
        // bits under 0x13 equal 18 (16 + 2): changed = 18 or 22 gives false, changed = 20 gives
        // true.
        if (composer.S(changed & 1, (changed & 0x13) != 18)) {
            gg1 rootModifier = p72.M(p72.K(fg2.b, scope), 16.0F, 8.0F);
            xq columnPolicy = vq.a(nz0.c, v3.r, composer, 0);
            int hash = Long.hashCode(composer.T);
            ev1 state = composer.l();
            gg1 materializedModifier = ComposeHelpers.materialize(composer, rootModifier);
            xt.c.getClass();
            uu nodeFactory = wt.b;
            // Each e0 followed by k or o0 opens a node that needs exactly one composer.p(true)
            // later. The nodes are this root column, the theme row, its box and inner row, the
            // feedback row and the debug row.
            composer.e0();
            if (composer.S)
                composer.k(nodeFactory);
            else
                composer.o0();
            // Setters go in this fixed order: policy, locals, hash with compositeTag, then
            // modifier. Every child node below repeats the same order.
            qb setPolicy = wt.f;
            kl2.s(setPolicy, composer, columnPolicy);
            qb setLocals = wt.e;
            kl2.s(setLocals, composer, state);
            Integer hashInt = hash;
            qb setHash = wt.g;
            kl2.s(setHash, composer, hashInt);
            s5 compositeTag = wt.h;
            kl2.q(composer, compositeTag);
            qb setModifier = wt.d;
            kl2.s(setModifier, composer, materializedModifier);
            dg1 spacerBase = dg1.a;
            vy.E(composer, fg2.e(spacerBase, 8.0F));

            // Health Connect status
            int hcStatusKey = healthConnectStatus == 3
                    ? R.string.settings_hc_available
                    : R.string.settings_hc_unavailable;
            String hcStatusText = fk2.j(hcStatusKey, composer);
            qs2 bodyStyle = vy.U(composer).k;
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
                    composer.b0(-2045603866);
                    themeText = fk2.j(R.string.settings_theme_light, composer);
                    composer.p(false);
                    break;
                case 1:
                    composer.b0(-2045606523);
                    themeText = fk2.j(R.string.settings_theme_dark, composer);
                    composer.p(false);
                    break;
                case 0:
                    composer.b0(-2045609209);
                    themeText = fk2.j(R.string.settings_theme_system, composer);
                    composer.p(false);
                    break;
                default:
                    composer.b0(-2045610827);
                    composer.p(false);
                    // Any other ordinal calls a.p() and returns null, so nothing after this point
                    // is emitted.
                    a.p();
                    return null;
            }
            gg1 themeRowModifier = fg2.c(spacerBase, 1.0F);
            themeRowModifier = ld1.h0(themeRowModifier, "settings_theme_row");
            // The lambda is created only when the slot holds the du.a sentinel. It is built once
            // and keeps the analyticsEnabled captured on that first pass.
            Object themeRowRemembered = composer.P();
            el instance = du.a;
            if (themeRowRemembered == instance) {
                themeRowRemembered = new CaptureLambda(analyticsEnabled, 15);
                composer.l0(themeRowRemembered);
            }
            gg1 weightPlusIntrinsic = p72.N(
                    nz0.r(themeRowModifier, false, null, (in0) themeRowRemembered, 15), 0.0F, 8.0F, 1);
            fr1 rowArrangement = nz0.e;
            xh biasCenter = v3.p;
            a82 rowPolicy = z72.a(rowArrangement, biasCenter, composer, 54);
            int hashRow = Long.hashCode(composer.T);
            ev1 stateRow = composer.l();
            gg1 materializedRow = ComposeHelpers.materialize(composer, weightPlusIntrinsic);
            composer.e0();
            if (composer.S)
                composer.k(nodeFactory);
            else
                composer.o0();
            kl2.s(setPolicy, composer, rowPolicy);
            kl2.s(setLocals, composer, stateRow);
            // jz1.u receives the same hash setter and compositeTag that the root column applies
            // with separate kl2.s and kl2.q calls.
            jz1.u(hashRow, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedRow);
            String themeLabel = fk2.j(R.string.settings_theme_label, composer);
            gg1 themeLabelModifier = ld1.h0(spacerBase, "settings_theme_label");
            qs2 bodyStyle2 = vy.U(composer).k;
            wr2.b(themeLabel, themeLabelModifier, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle2, composer, 48, 0, 131068);
            sd1 boxPolicy = gj.d(v3.f, false);
            int hashBox = Long.hashCode(composer.T);
            ev1 stateBox = composer.l();
            gg1 materializedBox = ComposeHelpers.materialize(composer, spacerBase);
            composer.e0();
            if (composer.S)
                composer.k(nodeFactory);
            else
                composer.o0();
            kl2.s(setPolicy, composer, boxPolicy);
            kl2.s(setLocals, composer, stateBox);
            jz1.u(hashBox, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedBox);
            ke innerArrangement = nz0.a_2;
            a82 innerPolicy = z72.a(innerArrangement, biasCenter, composer, 48);
            int hashInner = Long.hashCode(composer.T);
            ev1 stateInner = composer.l();
            gg1 materializedInner = ComposeHelpers.materialize(composer, spacerBase);
            composer.e0();
            if (composer.S)
                composer.k(nodeFactory);
            else
                composer.o0();
            kl2.s(setPolicy, composer, innerPolicy);
            kl2.s(setLocals, composer, stateInner);
            jz1.u(hashInner, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedInner);
            gg1 themeValueModifier = ld1.h0(spacerBase, "settings_theme_value");
            qs2 bodyStyle3 = vy.U(composer).k;
            uj2 colorsKey = oq.a_2;
            wr2.b(themeText, themeValueModifier,
                    ((mq) composer.j(colorsKey)).a,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle3, composer, 48, 0, 131064);
            vy.E(composer, fg2.m(spacerBase, 6.0F));
            tu0.a(py.z(), null, ld1.h0(spacerBase, "settings_theme_icon"),
                    ((mq) composer.j(colorsKey)).a,
                    composer, 432, 0);
            // Closes the inner row, so the m8.a call below lands inside the box. The two p(true)
            // calls after it close the box and then the theme row.
            composer.p(true);

            // Theme dropdown menu
            boolean analyticsVal = (Boolean) analyticsEnabled.getValue();
            Object analyticsToggleLambda = composer.P();
            if (analyticsToggleLambda == instance) {
                analyticsToggleLambda = new CaptureLambda(analyticsEnabled, 16);
                composer.l0(analyticsToggleLambda);
            }
            m8.a(analyticsVal, (in0) analyticsToggleLambda, null, 0L, null, null, null,
                    0L, 0.0F, tl1.K(-1156400982, new NavigatorLambda(7, navigator, analyticsEnabled), composer),
                    composer, 48);
            composer.p(true);
            composer.p(true);
            vy.E(composer, fg2.e(spacerBase, 8.0F));

            // Other status texts
            int permissionsKey = permissionsGranted
                    ? R.string.settings_permissions_granted
                    : R.string.settings_permissions_not_granted;
            String permissionsText = fk2.j(permissionsKey, composer);
            qs2 bodyStyle4 = vy.U(composer).k;
            wr2.b(permissionsText, null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle4, composer, 0, 0, 131070);
            vy.E(composer, fg2.e(spacerBase, 6.0F));

            int historyKey = historyGranted
                    ? R.string.settings_history_granted
                    : R.string.settings_history_not_granted;
            String historyText = fk2.j(historyKey, composer);
            qs2 bodyStyle5 = vy.U(composer).k;
            wr2.b(historyText, null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle5, composer, 0, 0, 131070);

            // Buttons
            vy.E(composer, fg2.e(spacerBase, 20.0F));

            // "Request permissions" button
            boolean permActionsChanged = composer.h(settingsActions);
            Object permRequestRemembered = composer.P();
            if (permActionsChanged || permRequestRemembered == instance) {
                permRequestRemembered = new SettingsActionLambda(settingsActions, 1);
                composer.l0(permRequestRemembered);
            }
            // Enabled only while status is 3 and permissions are not granted; for example, status
            // 3 with permissionsGranted true disables it.
            boolean permEnabled = healthConnectStatus == 3 && !permissionsGranted;
            mz0.a((in0) permRequestRemembered, null, permEnabled,
                    null, null, null, null, null,
                    ComposeHelpers.permissionIcon, composer, 805306368, 506);

            vy.E(composer, fg2.e(spacerBase, 8.0F));

            // "Request history permission" button
            boolean histActionsChanged = composer.h(settingsActions);
            Object histRequestRemembered = composer.P();
            if (histActionsChanged || histRequestRemembered == instance) {
                histRequestRemembered = new SettingsActionLambda(settingsActions, 2);
                composer.l0(histRequestRemembered);
            }
            // Same rule as the permissions button, but driven by historyGranted.
            boolean histEnabled = healthConnectStatus == 3 && !historyGranted;
            mz0.a((in0) histRequestRemembered, null, histEnabled,
                    null, null, null, null, null,
                    ComposeHelpers.historyIcon, composer, 805306368, 506);
            vy.E(composer, fg2.e(spacerBase, 10.0F));

            // Hint text
            String hintText = fk2.j(R.string.settings_permissions_hint, composer);
            qs2 hintStyle = vy.U(composer).l;
            wr2.b(hintText, null,
                    ((mq) composer.j(colorsKey)).s,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            vy.E(composer, fg2.e(spacerBase, 14.0F));

            // Feedback row
            gg1 feedbackRowModifier = fg2.c(spacerBase, 1.0F);
            // Rebuilt when appCallbacks changes, in the same way as the settingsActions lambdas.
            boolean callbacksChanged = composer.h(appCallbacks);
            Object feedbackRemembered = composer.P();
            if (callbacksChanged || feedbackRemembered == instance) {
                feedbackRemembered = new AppCallbackLambda(6, appCallbacks);
                composer.l0(feedbackRemembered);
            }
            gg1 feedbackRowPadded = p72.N(
                    nz0.r(feedbackRowModifier, false, null, (in0) feedbackRemembered, 15), 0.0F, 8.0F, 1);
            a82 feedbackPolicy = z72.a(innerArrangement, biasCenter, composer, 48);
            int hashFeedback = Long.hashCode(composer.T);
            ev1 stateFeedback = composer.l();
            gg1 materializedFeedback = ComposeHelpers.materialize(composer, feedbackRowPadded);
            composer.e0();
            if (composer.S)
                composer.k(nodeFactory);
            else
                composer.o0();
            kl2.s(setPolicy, composer, feedbackPolicy);
            kl2.s(setLocals, composer, stateFeedback);
            jz1.u(hashFeedback, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedFeedback);
            String feedbackText = fk2.j(R.string.settings_feedback, composer);
            qs2 bodyStyle6 = vy.U(composer).k;
            wr2.b(feedbackText, null,
                    ((mq) composer.j(colorsKey)).a,
                    0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle6, composer, 0, 0, 131066);
            composer.p(true);
            vy.E(composer, fg2.e(spacerBase, 14.0F));
            p20.e(null, 0.0F, 0L, composer, 0, 7);

            // Advanced debug toggle row
            gg1 debugRowModifier = fg2.c(spacerBase, 1.0F);
            a82 debugRowPolicy = z72.a(rowArrangement, v3.o, composer, 6);
            int hashDebugRow = Long.hashCode(composer.T);
            ev1 stateDebugRow = composer.l();
            gg1 materializedDebugRow = ComposeHelpers.materialize(composer, debugRowModifier);
            composer.e0();
            if (composer.S)
                composer.k(nodeFactory);
            else
                composer.o0();
            kl2.s(setPolicy, composer, debugRowPolicy);
            kl2.s(setLocals, composer, stateDebugRow);
            jz1.u(hashDebugRow, composer, setHash, composer, compositeTag);
            kl2.s(setModifier, composer, materializedDebugRow);
            String debugText = fk2.j(R.string.settings_advanced_debug, composer);
            qs2 captionStyle = vy.U(composer).h;
            gg1 caption2Modifier = p72.N(spacerBase, 0.0F, 8.0F, 1);
            wr2.b(debugText, caption2Modifier, 0L, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, captionStyle, composer, 48, 0, 131068);
            Object debugSwitchRemembered = composer.P();
            // Cached without a key, so it stays bound to the debugEnabled seen on the first pass.
            if (debugSwitchRemembered == instance) {
                debugSwitchRemembered = new CaptureLambda(debugEnabled, 14);
                composer.l0(debugSwitchRemembered);
            }
            tl1.f((in0) debugSwitchRemembered, null, false, null, null,
                    tl1.K(437591583, new DebugLambda(debugEnabled, 12), composer),
                    composer, 1572870, 62);

            composer.p(true);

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
            composer.p(true);
        } else {
            // On a skipped pass only composer.V() is called and no nodes are emitted.
            composer.V();
        }
        return ey2.a;
    }
}
