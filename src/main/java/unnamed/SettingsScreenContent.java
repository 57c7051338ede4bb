/*
 * Builds the settings screen body for one composition pass. Inside a padded, full-size column it
 * shows the Health Connect status, a clickable theme row with a dropdown, the permission and
 * history texts, two request buttons, a hint, a feedback row, a debug toggle row and an animated
 * debug section. Every input arrives through the constructor, and invoke receives the padding
 * values, the Composer and the change bits. Nodes are opened and closed in strict nesting. Click
 * handlers are held across passes with rememberedValue and updateRememberedValue, and are rebuilt
 * only when the object they capture changes instance.
 */
package unnamed;

import com.fensaro.healthdisconnect.R;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ArrowDropDownKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import java.time.format.DateTimeFormatter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Composable — settings screen root column content
public final class SettingsScreenContent implements Function3 {
    /**
     * Only the value 3 counts: it picks the available status text and is required for either
     * request button to be enabled; any other value shows the unavailable text and disables both
     * buttons.
     */
    public final int healthConnectStatus;
    /**
     * True picks the granted text and disables the permissions request button.
     */
    public final boolean permissionsGranted;
    /**
     * True picks the history-granted text and disables the history request button; it is also
     * passed to BuildInfoLambda.
     */
    public final boolean historyGranted;
    /**
     * Captured by the two SettingsActionLambda click handlers, codes 1 and 2; a different instance
     * causes both to be rebuilt.
     */
    public final SettingsActions settingsActions;
    /**
     * Captured by the feedback row's click handler, which is rebuilt when a different instance
     * arrives.
     */
    public final AppCallbacks appCallbacks;
    /**
     * Only read: the ordinal of its ThemeMode value picks which theme string the row shows.
     */
    public final State themeState;
    /**
     * Its Boolean value is the dropdown's first argument, and the remembered row click lambda and
     * the dropdown lambda capture it, with CaptureLambda codes 15 and 16.
     */
    public final MutableState analyticsEnabled;
    /**
     * Handed to the dropdown content, NavigatorLambda code 7, together with analyticsEnabled.
     */
    public final Navigator navigator;
    /**
     * Its Boolean value is the first argument of animatedVisibility for the debug section; the
     * debug icon button's click lambda and its content both capture it.
     */
    public final MutableState debugEnabled;
    /**
     * This field and the ones through dateFormatter are passed unchanged to BuildInfoLambda, along
     * with healthConnectStatus and historyGranted.
     */
    public final SettingsViewModel settingsViewModel;
    public final HealthPermissionMap lazyListState;
    public final MutableState updateStatus;
    public final MutableState statusText;
    public final MutableState buildInfo;
    public final DateTimeFormatter dateFormatter;

    /**
     * Stores each argument unchanged; themeState arrives as a MutableState but is kept only as a
     * State, since this class only reads it.
     */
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

    /**
     * Runs once per composition pass and always returns Unit.INSTANCE; its real output is the
     * nodes, groups and remembered values it records in composer.
     */
    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        PaddingValues scope = (PaddingValues) scopeObject;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;

        // Dereferences scope, so a null PaddingValues throws NullPointerException here, before any
        // group or node is opened.
        scope.getClass();
        // When the bits under mask 6 are unset, the caller passed no change state for scope, so it
        // is worked out here: 4 when composer.changed reports a difference, 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.changed(scope) ? 4 : 2;
        }
        // Whether the body runs is left to composer.shouldExecute. The first argument is false only when the
        // bits under 0x13 equal 18 (16 + 2): changed = 18 or 22 gives false, changed = 20 gives
        // true.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            // Fills the available size, applies the scope padding, then adds
            // PaddingModifiers.padding with 16 and 8 on top; the padding from scope comes first in
            // the chain.
            Modifier rootModifier = PaddingModifiers.padding(PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), scope), 16.0F, 8.0F);
            // Top arrangement with Start alignment stacks the children from the top edge in the
            // order they are emitted below.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // The key hash, the current composition locals and the materialized modifier are
            // gathered first and written onto the node right after it is created or reused.
            int hash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap state = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, rootModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Each startReusableNode followed by createNode or useNode opens a node that needs exactly one endNode()
            // later. The nodes are this root column, the theme row, its box and inner row, the
            // feedback row and the debug row.
            composer.startReusableNode();
            // createNode builds a fresh node while the composer is inserting; useNode takes over
            // the node already in place on later passes.
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            // These setters are fetched once and reused for every nested node below, so the root
            // column and all inner rows are configured in the same way.
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterOps.set(setPolicy, composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterOps.set(setLocals, composer, state);
            Integer hashInt = hash;
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            UpdaterOps.set(setHash, composer, hashInt);
            Function1 compositeTag = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            UpdaterOps.apply(composer, compositeTag);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            UpdaterOps.set(setModifier, composer, materializedModifier);
            Modifier.Companion spacerBase = Modifier.Companion;
            // spacerBase, the bare Modifier.Companion, is the starting modifier for every spacer,
            // test tag and child modifier below.
            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 8.0F), composer, 0);

            // Health Connect status
            int hcStatusKey = healthConnectStatus == 3
                    ? R.string.settings_hc_available
                    : R.string.settings_hc_unavailable;
            // A status of 3 gives settings_hc_available; any other status, 0, 1 or 2 alike, gives
            // settings_hc_unavailable.
            String hcStatusText = StringResources_androidKt.stringResource(hcStatusKey, composer, 0);
            TextStyle bodyStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium();
            // Only the text and style are set here; the remaining arguments stay at zero or null,
            // and the trailing numbers are passed as given.
            MaterialComponents.text(hcStatusText, null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131070);
            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 12.0F), composer, 0);

            // Theme row
            String themeText;
            // The ordinal is read on every executed pass, so a change in themeState picks a new
            // branch; a null value would fail at ordinal() before any group opens.
            int themeOrdinal = ((ThemeMode) themeState.getValue()).ordinal();
            switch (themeOrdinal) {
                case 2:
                    // Each branch opens a replace group with its own key and closes it with endReplaceGroup()
                    // before leaving, so the groups stay balanced whichever branch runs.
                    composer.startReplaceGroup(-2045603866);
                    // Ordinal 2 shows the light label, ordinal 1 the dark label and ordinal 0 the
                    // system label.
                    themeText = StringResources_androidKt.stringResource(R.string.settings_theme_light, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 1:
                    composer.startReplaceGroup(-2045606523);
                    themeText = StringResources_androidKt.stringResource(R.string.settings_theme_dark, composer, 0);
                    composer.endReplaceGroup();
                    break;
                case 0:
                    composer.startReplaceGroup(-2045609209);
                    themeText = StringResources_androidKt.stringResource(R.string.settings_theme_system, composer, 0);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(-2045610827);
                    composer.endReplaceGroup();
                    // Any other ordinal matches no branch, so nothing after this point is emitted.
                    throw new NoWhenBranchMatchedException();
            }
            Modifier themeRowModifier = SizeKt.fillMaxWidth(spacerBase, 1.0F);
            // The test tag is added before the click and padding, so settings_theme_row identifies
            // the whole row.
            themeRowModifier = TestTagKt.testTag(themeRowModifier, "settings_theme_row");
            // The lambda is created only when the slot holds the empty sentinel. It is built once and
            // keeps the analyticsEnabled captured on that first pass.
            Object themeRowRemembered = composer.rememberedValue();
            Object instance = Composer.Companion.getEmpty();
            if (themeRowRemembered == instance) {
                themeRowRemembered = new CaptureLambda(analyticsEnabled, 15);
                composer.updateRememberedValue(themeRowRemembered);
            }
            // The remembered lambda becomes the row's click action, and the 0 and 8 padding is
            // chained after the clickable.
            Modifier weightPlusIntrinsic = PaddingModifiers.padding(
                    ClickableModifiers.clickable(themeRowModifier, false, null, (Function0) themeRowRemembered, 15), 0.0F, 8.0F, 1);
            // SpaceBetween with two children puts the label at the row start and the box with
            // value and icon at its end; the debug row reuses this arrangement.
            Arrangement.HorizontalOrVertical rowArrangement = Arrangement.INSTANCE.getSpaceBetween();
            Alignment.Vertical biasCenter = Alignment.Companion.getCenterVertically();
            // Centering on the vertical axis aligns the label and the box on their middles.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, biasCenter, composer, 54);
            int hashRow = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateRow = composer.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposedModifierKt.materializeModifier(composer, weightPlusIntrinsic);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            UpdaterOps.set(setPolicy, composer, rowPolicy);
            UpdaterOps.set(setLocals, composer, stateRow);
            // UpdaterOps.setKeyHash receives the same hash setter and compositeTag that the root column applies
            // with separate UpdaterOps.set and UpdaterOps.apply calls.
            UpdaterOps.setKeyHash(hashRow, composer, setHash, composer, compositeTag);
            // The modifier is set last, after the policy, the locals and the key hash, matching
            // the order used for the root column.
            UpdaterOps.set(setModifier, composer, materializedRow);
            // The tagged settings_theme_label text is the row's first child, emitted before the
            // box is opened.
            String themeLabel = StringResources_androidKt.stringResource(R.string.settings_theme_label, composer, 0);
            Modifier themeLabelModifier = TestTagKt.testTag(spacerBase, "settings_theme_label");
            TextStyle bodyStyle2 = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium();
            MaterialComponents.text(themeLabel, themeLabelModifier, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle2, composer, 48, 0, 131068);
            // The box uses TopStart alignment and the plain spacerBase modifier, and it holds both
            // the inner row and the dropdown.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashBox = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateBox = composer.getCurrentCompositionLocalMap();
            Modifier materializedBox = ComposedModifierKt.materializeModifier(composer, spacerBase);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            UpdaterOps.set(setPolicy, composer, boxPolicy);
            UpdaterOps.set(setLocals, composer, stateBox);
            UpdaterOps.setKeyHash(hashBox, composer, setHash, composer, compositeTag);
            UpdaterOps.set(setModifier, composer, materializedBox);
            Arrangement.Horizontal innerArrangement = Arrangement.INSTANCE.getStart();
            // Start arrangement keeps the value text, spacer and icon packed together from the
            // start and centered vertically; the feedback row reuses innerArrangement.
            MeasurePolicy innerPolicy = RowKt.rowMeasurePolicy(innerArrangement, biasCenter, composer, 48);
            int hashInner = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateInner = composer.getCurrentCompositionLocalMap();
            Modifier materializedInner = ComposedModifierKt.materializeModifier(composer, spacerBase);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            UpdaterOps.set(setPolicy, composer, innerPolicy);
            UpdaterOps.set(setLocals, composer, stateInner);
            UpdaterOps.setKeyHash(hashInner, composer, setHash, composer, compositeTag);
            UpdaterOps.set(setModifier, composer, materializedInner);
            Modifier themeValueModifier = TestTagKt.testTag(spacerBase, "settings_theme_value");
            TextStyle bodyStyle3 = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium();
            // The color scheme local is fetched once and consumed at each use: the value text, the
            // icon, the hint and the feedback text.
            ProvidableCompositionLocal colorsKey = ColorSchemeKt.getLocalColorScheme();
            // The theme value shows themeText from the switch above, in the scheme's primary
            // color.
            MaterialComponents.text(themeText, themeValueModifier,
                    ComposeHelpers.primary(composer.consume(colorsKey)),
                    0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle3, composer, 48, 0, 131064);
            // A gap of 6 separates the value text from the drop-down icon.
            SpacerKt.Spacer(SizeModifiers.width(spacerBase, 6.0F), composer, 0);
            // The icon has no content description and uses the same primary color as the value
            // text.
            MaterialComponents.icon(ArrowDropDownKt.getArrowDropDown(Icons.Filled.INSTANCE), null, TestTagKt.testTag(spacerBase, "settings_theme_icon"),
                    ComposeHelpers.primary(composer.consume(colorsKey)),
                    composer, 432, 0);
            // Closes the inner row, so the dropdownMenu call below lands inside the box. The two endNode()
            // calls after it close the box and then the theme row.
            composer.endNode();

            // Theme dropdown menu
            boolean analyticsVal = (Boolean) analyticsEnabled.getValue();
            // analyticsVal is read during composition, so a change to analyticsEnabled brings a
            // new pass that hands the new value to dropdownMenu; the lambda built here is created
            // once and keeps the analyticsEnabled captured on the first pass.
            Object analyticsToggleLambda = composer.rememberedValue();
            if (analyticsToggleLambda == instance) {
                analyticsToggleLambda = new CaptureLambda(analyticsEnabled, 16);
                composer.updateRememberedValue(analyticsToggleLambda);
            }
            // The menu content is a composableLambda keyed -1156400982 that wraps NavigatorLambda
            // code 7 with navigator and analyticsEnabled; the fixed key lets the composer match it
            // from one pass to the next.
            Menus.dropdownMenu(analyticsVal, (Function0) analyticsToggleLambda, null, 0L, null, null, null,
                    0L, 0.0F, ComposableLambdaKt.composableLambda(composer, -1156400982, true, new NavigatorLambda(7, navigator, analyticsEnabled)),
                    composer, 48);
            composer.endNode();
            composer.endNode();
            // This spacer and everything after it are children of the root column again.
            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 8.0F), composer, 0);

            // Other status texts
            int permissionsKey = permissionsGranted
                    ? R.string.settings_permissions_granted
                    : R.string.settings_permissions_not_granted;
            String permissionsText = StringResources_androidKt.stringResource(permissionsKey, composer, 0);
            TextStyle bodyStyle4 = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium();
            MaterialComponents.text(permissionsText, null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle4, composer, 0, 0, 131070);
            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 6.0F), composer, 0);

            int historyKey = historyGranted
                    ? R.string.settings_history_granted
                    : R.string.settings_history_not_granted;
            String historyText = StringResources_androidKt.stringResource(historyKey, composer, 0);
            TextStyle bodyStyle5 = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium();
            MaterialComponents.text(historyText, null, 0L, 0L, null, 0L,
                    null, 0L, 0, false, 0, 0, bodyStyle5, composer, 0, 0, 131070);

            // Buttons
            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 20.0F), composer, 0);

            // "Request permissions" button
            boolean permActionsChanged = composer.changedInstance(settingsActions);
            // Rebuilt on first composition or when settingsActions is a different instance from
            // the last pass; otherwise the same lambda is reused, so the button's onClick stays
            // stable.
            Object permRequestRemembered = composer.rememberedValue();
            if (permActionsChanged || permRequestRemembered == instance) {
                permRequestRemembered = new SettingsActionLambda(settingsActions, 1);
                composer.updateRememberedValue(permRequestRemembered);
            }
            // For example, status 3 with permissionsGranted false enables the button, while status
            // 3 with it true, or status 2 with it false, disables it.
            boolean permEnabled = healthConnectStatus == 3 && !permissionsGranted;
            MaterialComponents.button((Function0) permRequestRemembered, null, permEnabled,
                    null, null, null, null, null,
                    ComposableSingletons.requestPermissionsLabel, composer, 805306368, 506);

            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 8.0F), composer, 0);

            // "Request history permission" button
            boolean histActionsChanged = composer.changedInstance(settingsActions);
            // changedInstance is called again because each remembered slot is checked on its own;
            // this slot holds SettingsActionLambda code 2.
            Object histRequestRemembered = composer.rememberedValue();
            if (histActionsChanged || histRequestRemembered == instance) {
                histRequestRemembered = new SettingsActionLambda(settingsActions, 2);
                composer.updateRememberedValue(histRequestRemembered);
            }
            // Follows the same rule as the first button but uses historyGranted, so the two
            // buttons can be enabled independently.
            boolean histEnabled = healthConnectStatus == 3 && !historyGranted;
            MaterialComponents.button((Function0) histRequestRemembered, null, histEnabled,
                    null, null, null, null, null,
                    ComposableSingletons.requestHistoryLabel, composer, 805306368, 506);
            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 10.0F), composer, 0);

            // Hint text
            String hintText = StringResources_androidKt.stringResource(R.string.settings_permissions_hint, composer, 0);
            // The hint uses the small body style and the onSurfaceVariant color, unlike the medium
            // body texts above it.
            TextStyle hintStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodySmall();
            MaterialComponents.text(hintText, null,
                    ComposeHelpers.onSurfaceVariant(composer.consume(colorsKey)),
                    0L, null, 0L, null, 0L, 0, false, 0, 0, hintStyle, composer, 0, 0, 131066);
            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 14.0F), composer, 0);

            // Feedback row
            Modifier feedbackRowModifier = SizeKt.fillMaxWidth(spacerBase, 1.0F);
            // The feedback click lambda, AppCallbackLambda code 6, is rebuilt when appCallbacks
            // changes instance and is otherwise reused.
            boolean callbacksChanged = composer.changedInstance(appCallbacks);
            Object feedbackRemembered = composer.rememberedValue();
            if (callbacksChanged || feedbackRemembered == instance) {
                feedbackRemembered = new AppCallbackLambda(6, appCallbacks);
                composer.updateRememberedValue(feedbackRemembered);
            }
            // As with the theme row, the 0 and 8 padding is chained after the clickable full-width
            // modifier.
            Modifier feedbackRowPadded = PaddingModifiers.padding(
                    ClickableModifiers.clickable(feedbackRowModifier, false, null, (Function0) feedbackRemembered, 15), 0.0F, 8.0F, 1);
            // Reuses the start arrangement and center alignment of the theme value row; this row
            // has a single text child.
            MeasurePolicy feedbackPolicy = RowKt.rowMeasurePolicy(innerArrangement, biasCenter, composer, 48);
            int hashFeedback = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateFeedback = composer.getCurrentCompositionLocalMap();
            Modifier materializedFeedback = ComposedModifierKt.materializeModifier(composer, feedbackRowPadded);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            UpdaterOps.set(setPolicy, composer, feedbackPolicy);
            UpdaterOps.set(setLocals, composer, stateFeedback);
            UpdaterOps.setKeyHash(hashFeedback, composer, setHash, composer, compositeTag);
            UpdaterOps.set(setModifier, composer, materializedFeedback);
            String feedbackText = StringResources_androidKt.stringResource(R.string.settings_feedback, composer, 0);
            TextStyle bodyStyle6 = MaterialTheme.INSTANCE.getTypography(composer, 0).getBodyMedium();
            MaterialComponents.text(feedbackText, null,
                    ComposeHelpers.primary(composer.consume(colorsKey)),
                    0L, null, 0L, null, 0L, 0, false, 0, 0, bodyStyle6, composer, 0, 0, 131066);
            // Closes the feedback row, so the spacer and divider that follow are children of the
            // root column.
            composer.endNode();
            SpacerKt.Spacer(SizeModifiers.height(spacerBase, 14.0F), composer, 0);
            // The divider sits in the column between the feedback row and the debug row.
            MaterialComponents.horizontalDivider(null, 0.0F, 0L, composer, 0, 7);

            // Advanced debug toggle row
            Modifier debugRowModifier = SizeKt.fillMaxWidth(spacerBase, 1.0F);
            // SpaceBetween with Top alignment places the caption at the start and the icon button
            // at the end, both aligned to the row's top.
            MeasurePolicy debugRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, Alignment.Companion.getTop(), composer, 6);
            int hashDebugRow = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap stateDebugRow = composer.getCurrentCompositionLocalMap();
            Modifier materializedDebugRow = ComposedModifierKt.materializeModifier(composer, debugRowModifier);
            composer.startReusableNode();
            if (composer.getInserting())
                composer.createNode(nodeFactory);
            else
                composer.useNode();
            UpdaterOps.set(setPolicy, composer, debugRowPolicy);
            UpdaterOps.set(setLocals, composer, stateDebugRow);
            UpdaterOps.setKeyHash(hashDebugRow, composer, setHash, composer, compositeTag);
            UpdaterOps.set(setModifier, composer, materializedDebugRow);
            String debugText = StringResources_androidKt.stringResource(R.string.settings_advanced_debug, composer, 0);
            TextStyle captionStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleMedium();
            // The caption gets 0 and 8 padding and the titleMedium style.
            Modifier caption2Modifier = PaddingModifiers.padding(spacerBase, 0.0F, 8.0F, 1);
            MaterialComponents.text(debugText, caption2Modifier, 0L, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, captionStyle, composer, 48, 0, 131068);
            // Built only once, with no changedInstance check, so it keeps the debugEnabled
            // captured on the first pass.
            Object debugSwitchRemembered = composer.rememberedValue();
            if (debugSwitchRemembered == instance) {
                debugSwitchRemembered = new CaptureLambda(debugEnabled, 14);
                composer.updateRememberedValue(debugSwitchRemembered);
            }
            // The button content is a composableLambda keyed 437591583 around DebugLambda code 12,
            // which also captures debugEnabled.
            MaterialComponents.iconButton((Function0) debugSwitchRemembered, null, false, null, null,
                    ComposableLambdaKt.composableLambda(composer, 437591583, true, new DebugLambda(debugEnabled, 12)),
                    composer, 1572870, 62);

            // Closes the debug row; the animated section below is a direct child of the root
            // column.
            composer.endNode();

            // Debug section
            boolean visibleVal = (Boolean) debugEnabled.getValue();
            // The section content is created anew on each executed pass from the current field
            // values instead of being remembered.
            BuildInfoLambda buildInfoSectionContent = new BuildInfoLambda(
                    settingsViewModel, lazyListState, updateStatus, healthConnectStatus,
                    historyGranted, statusText, buildInfo, dateFormatter);
            // visibleVal is passed first, so the section's shown state follows debugEnabled as
            // read on this pass; the content lambda is keyed 1348839169.
            MaterialComponents.animatedVisibility(visibleVal, null, null, null, null,
                    ComposableLambdaKt.composableLambda(composer, 1348839169, true, buildInfoSectionContent),
                    composer, 1572870, 30);

            // Closes the root column, the last node opened in this method.
            composer.endNode();
        } else {
            // On a skipped pass only composer.skipToGroupEnd() is called and no nodes are emitted.
            composer.skipToGroupEnd();
        }
        // Both the executed and the skipped path end here.
        return Unit.INSTANCE;
    }
}
