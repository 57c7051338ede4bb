/*
 * Builds one row of a data view settings screen in Jetpack Compose, and kind picks the row: 0 is a
 * chart type dropdown, 1 is a show-data-points checkbox, 2 is a background grid style dropdown,
 * and any other value is a widget update window dropdown. Each dropdown row remembers its own
 * expanded flag and hands it to three MenuStateAction callbacks. The option list, DataViewState
 * and ChartConfig go to OptionMenuItems for the menu content. Each invoke call emits layout nodes
 * straight into the Composer: it opens a row node, sometimes a nested box node, and closes them in
 * reverse order.
 */
package unnamed;

import com.fensaro.healthdisconnect.R;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Acts as a three-argument composable lambda whose behaviour is fixed by the fields set at
 * construction, so one class serves all four settings rows.
 */
public final class DataViewSettingsContent implements Function3<Object, Object, Object, Object> {
    /**
     * Selects which branch of invoke runs and never changes after construction; values other than
     * 0, 1 and 2 fall through to the widget update window row.
     */
    public final int kind;
    /**
     * Captured by the checkbox callbacks in kind 1 and passed to OptionMenuItems in the dropdown
     * rows; in kind 1, a change to this object causes the remembered callbacks to be rebuilt.
     */
    public final DataViewState state;
    /**
     * Supplies the value each row shows: chartType, showDataPoints, background or
     * widgetUpdateWindow, depending on kind.
     */
    public final ChartConfig settings;

    /**
     * Always builds the kind 1 show-data-points row; the parameters come as state then settings,
     * the reverse of the order in the three-argument constructor.
     */
    public DataViewSettingsContent(DataViewState state, ChartConfig settings) {
        kind = 1;
        this.state = state;
        this.settings = settings;
    }

    /**
     * Receives the scope, the Composer and the changed flags as plain Objects and always returns
     * Unit; the cast of object3 to Integer throws if anything else is passed.
     */
    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int kind = this.kind;
        Modifier.Companion companion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        // Sentinel returned by rememberedValue for a slot not yet written, so each 'x == empty'
        // block runs only on first composition unless another condition forces it.
        Object empty = Composer.Companion.getEmpty();
        switch (kind) {
            case 0:
                {
                    Object block = object;
                    Composer composer = (Composer) object2;
                    int changed = (Integer) object3;
                    // Throws NullPointerException if the scope argument is null, before anything
                    // is emitted.
                    block.getClass();
                    // When the flags report no change and skipping is allowed, the else branch
                    // calls skipToGroupEnd and keeps the previous output instead of rebuilding the
                    // row.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        String label = StringResources_androidKt.stringResource(R.string.data_view_label_chart_type, composer, 0);
                        ChartConfig settings = this.settings;
                        Enum selected = settings.chartType;
                        List options = ArraysKt.toList(ChartType.values());
                        EnumLabel optionLabel = EnumLabel.CHART_TYPE;
                        // Remembered slots are read in call order, so this expanded flag, then the
                        // row click, button click and dismiss callbacks, must keep this exact
                        // order on every composition; otherwise each call would read another's
                        // slot.
                        Object expandedValue = composer.rememberedValue();
                        if (expandedValue == empty) {
                            // Starts collapsed; structural equality means that writing the same
                            // Boolean again does not invalidate the composition.
                            expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                            composer.updateRememberedValue(expandedValue);
                        }
                        MutableState expanded = (MutableState) expandedValue;
                        // Falls back to the first option when the stored value is not one of
                        // ChartType's constants, such as null; for example, a null chartType shows
                        // the label for ChartType.values()[0]. CollectionsKt.first throws if the
                        // list is empty.
                        if (!options.contains(selected)) {
                            selected = (Enum) CollectionsKt.first(options);
                        }
                        Modifier.Companion baseModifier = Modifier.Companion;
                        // A fraction of 1.0 makes the row take all available width, which gives
                        // SpaceBetween room to separate the label from the value box.
                        Modifier fullWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                        Object rowClick = composer.rememberedValue();
                        if (rowClick == empty) {
                            // Created only once because it captures nothing but the remembered
                            // expanded state, which keeps its identity across recompositions.
                            rowClick = new MenuStateAction(expanded, 0);
                            composer.updateRememberedValue(rowClick);
                        }
                        // The whole full-width row is clickable and runs rowClick, separately from
                        // the button's own buttonClick.
                        Modifier rowModifier = PaddingModifiers.padding(
                                ClickableModifiers.clickable(fullWidth, false, null, (Function0) rowClick, 15), 0.0F, 2.0F, 1);
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(),
                                Alignment.Companion.getCenterVertically(), composer, 54);
                        // Long.hashCode folds the 64-bit composite key into an int as the XOR of
                        // its high and low halves; for 0x0000000100000002 the result is 1 ^ 2 = 3.
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // Opens the row node: on first insertion a fresh node is created, and
                        // otherwise the existing node is reused and only updated by the setters
                        // below.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The setters run in a fixed order: measure policy, composition locals,
                        // key hash, deactivation check and then modifier. They are kept in locals
                        // so the box node can reuse them.
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        UpdaterOps.set(setMeasurePolicy, composer, rowPolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        UpdaterOps.set(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        UpdaterOps.set(setKeyHash, composer, keyHashValue);
                        Function1 keyHashAction = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                        UpdaterOps.apply(composer, keyHashAction);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        UpdaterOps.set(setModifier, composer, materialized);
                        // The label is the row's first child. The box holding the button and menu
                        // comes second, and SpaceBetween pushes it to the far end.
                        Texts.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        // The box is the row's second child and holds the value button and the
                        // dropdown menu together.
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        UpdaterOps.set(setMeasurePolicy, composer, boxPolicy);
                        UpdaterOps.set(setLocalMap, composer, boxLocalMap);
                        // Applies the box key hash through one helper that receives the same
                        // key-hash setter and deactivation check the row applied one by one.
                        UpdaterOps.setKeyHash(boxKeyHash, composer, setKeyHash, composer, keyHashAction);
                        UpdaterOps.set(setModifier, composer, boxModifier);
                        Object buttonClick = composer.rememberedValue();
                        if (buttonClick == empty) {
                            buttonClick = new MenuStateAction(expanded, 1);
                            composer.updateRememberedValue(buttonClick);
                        }
                        // The button content is SelectedValueLabel built from the resolved
                        // selected value, so any fallback chosen above is what the user sees.
                        Buttons.textButton((Function0) buttonClick, baseModifier, false, null, null, null,
                                ComposableLambdaKt.composableLambda(composer, 808940840, true, new SelectedValueLabel(optionLabel, selected, 0)),
                                composer, 805306374, 508);
                        // Reading the state during composition subscribes this row to it, so any
                        // write to expanded recomposes the row with the new menu visibility.
                        boolean isExpanded = ((Boolean) expanded.getValue()).booleanValue();
                        Object dismissMenu = composer.rememberedValue();
                        if (dismissMenu == empty) {
                            dismissMenu = new MenuStateAction(expanded, 2);
                            composer.updateRememberedValue(dismissMenu);
                        }
                        // The menu content receives the full option list, the shared expanded
                        // state, this.state and settings, plus a last argument that differs per
                        // row: 2 here, 0 for background and 1 for the update window.
                        Menus.dropdownMenu(isExpanded, (Function0) dismissMenu, null, 0L, null, null, null, 0L, 0.0F,
                                ComposableLambdaKt.composableLambda(composer, 1909585344, true,
                                        new OptionMenuItems(options, expanded, this.state, settings, 2)),
                                composer, 48);
                        // Closes the box node first and then the row node, matching the two
                        // startReusableNode calls in reverse order.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        // Keeps the row that the previous composition emitted, unchanged.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Checkbox row: a label plus a checkbox bound to settings.showDataPoints; unlike the
            // dropdown rows, it has no expanded state and only one layout node.
            case 1:
                {
                    Object block = object;
                    Composer composer = (Composer) object2;
                    int changed = (Integer) object3;
                    block.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                        DataViewState state = this.state;
                        // Both changed calls are joined with the non-short-circuit | so that each
                        // one always runs; each call consumes a slot, and skipping one would shift
                        // every later slot read.
                        boolean stateChanged = composer.changed(state);
                        ChartConfig settings = this.settings;
                        boolean inputsChanged = stateChanged | composer.changed(settings);
                        Object rowClick = composer.rememberedValue();
                        // The click callback captures state and settings, so it is rebuilt
                        // whenever either changes; keeping the old callback would act on stale
                        // objects.
                        if (inputsChanged || rowClick == empty) {
                            rowClick = new ActionLambda(8, state, settings);
                            composer.updateRememberedValue(rowClick);
                        }
                        // Test tags give UI tests fixed handles for the row and, below, for the
                        // checkbox.
                        Modifier rowModifier = TestTagKt.testTag(
                                ClickableModifiers.clickable(fullWidth, false, null, (Function0) rowClick, 15),
                                "data_view_show_data_points_row");
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(),
                                Alignment.Companion.getCenterVertically(), composer, 54);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
                        UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                        Integer keyHashValue = keyHash;
                        UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
                        UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        Texts.text(StringResources_androidKt.stringResource(R.string.data_view_label_show_data_points, composer, 0), null,
                                0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        boolean showDataPoints = settings.showDataPoints;
                        Modifier checkboxModifier = TestTagKt.testTag(companion, "data_view_show_data_points_checkbox");
                        // Repeats the change checks for the checkbox callback, which occupies the
                        // remembered slot after rowClick.
                        boolean checkInputsChanged = composer.changed(state) | composer.changed(settings);
                        Object onCheckedChange = composer.rememberedValue();
                        if (checkInputsChanged || onCheckedChange == empty) {
                            onCheckedChange = new MultiLambda(9, state, settings);
                            composer.updateRememberedValue(onCheckedChange);
                        }
                        // The checkbox shows settings.showDataPoints and reports toggles through
                        // onCheckedChange, a callback separate from the row click.
                        Checkboxes.checkbox(showDataPoints, (Function1) onCheckedChange, checkboxModifier, false, null,
                                composer, 384, 56);
                        // Only the row node was opened in this branch, so a single endNode closes
                        // it.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Background row: same layout and slot order as kind 0, but it lists GridStyle
            // constants for settings.background and adds a spacer after the row.
            case 2:
                {
                    Object block = object;
                    Composer composer = (Composer) object2;
                    int changed = (Integer) object3;
                    block.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        String label = StringResources_androidKt.stringResource(R.string.data_view_label_background, composer, 0);
                        ChartConfig settings = this.settings;
                        Enum selected = settings.background;
                        List options = ArraysKt.toList(GridStyle.values());
                        EnumLabel optionLabel = EnumLabel.GRID_STYLE;
                        Object expandedValue = composer.rememberedValue();
                        if (expandedValue == empty) {
                            expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                            composer.updateRememberedValue(expandedValue);
                        }
                        MutableState expanded = (MutableState) expandedValue;
                        // A background value that is not a GridStyle constant, including null, is
                        // shown and passed on as the first GridStyle constant.
                        if (!options.contains(selected)) {
                            selected = (Enum) CollectionsKt.first(options);
                        }
                        Modifier.Companion baseModifier = Modifier.Companion;
                        Modifier fullWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                        Object rowClick = composer.rememberedValue();
                        if (rowClick == empty) {
                            rowClick = new MenuStateAction(expanded, 0);
                            composer.updateRememberedValue(rowClick);
                        }
                        Modifier rowModifier = PaddingModifiers.padding(
                                ClickableModifiers.clickable(fullWidth, false, null, (Function0) rowClick, 15), 0.0F, 2.0F, 1);
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(),
                                Alignment.Companion.getCenterVertically(), composer, 54);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        UpdaterOps.set(setMeasurePolicy, composer, rowPolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        UpdaterOps.set(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        UpdaterOps.set(setKeyHash, composer, keyHashValue);
                        Function1 keyHashAction = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                        UpdaterOps.apply(composer, keyHashAction);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        UpdaterOps.set(setModifier, composer, materialized);
                        Texts.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, baseModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        UpdaterOps.set(setMeasurePolicy, composer, boxPolicy);
                        UpdaterOps.set(setLocalMap, composer, boxLocalMap);
                        UpdaterOps.setKeyHash(boxKeyHash, composer, setKeyHash, composer, keyHashAction);
                        UpdaterOps.set(setModifier, composer, boxModifier);
                        Object buttonClick = composer.rememberedValue();
                        if (buttonClick == empty) {
                            buttonClick = new MenuStateAction(expanded, 1);
                            composer.updateRememberedValue(buttonClick);
                        }
                        Buttons.textButton((Function0) buttonClick, baseModifier, false, null, null, null,
                                ComposableLambdaKt.composableLambda(composer, 808940840, true, new SelectedValueLabel(optionLabel, selected, 0)),
                                composer, 805306374, 508);
                        boolean isExpanded = ((Boolean) expanded.getValue()).booleanValue();
                        Object dismissMenu = composer.rememberedValue();
                        if (dismissMenu == empty) {
                            dismissMenu = new MenuStateAction(expanded, 2);
                            composer.updateRememberedValue(dismissMenu);
                        }
                        Menus.dropdownMenu(isExpanded, (Function0) dismissMenu, null, 0L, null, null, null, 0L, 0.0F,
                                ComposableLambdaKt.composableLambda(composer, 1909585344, true,
                                        new OptionMenuItems(options, expanded, this.state, settings, 0)),
                                composer, 48);
                        composer.endNode();
                        composer.endNode();
                        // Emitted after both endNode calls, so the spacer of height 8 is a sibling
                        // that follows the row rather than a child inside it.
                        SpacerKt.Spacer(SizeModifiers.height(baseModifier, 8.0F), composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Any kind other than 0, 1 or 2 lands here: the widget update window row, built like
            // kind 2 but over WidgetUpdateWindow constants.
            default:
                {
                    Object block = object;
                    Composer composer = (Composer) object2;
                    int changed = (Integer) object3;
                    block.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        String label = StringResources_androidKt.stringResource(R.string.widget_update_window_label, composer, 0);
                        ChartConfig settings = this.settings;
                        Enum selected = settings.widgetUpdateWindow;
                        List options = ArraysKt.toList(WidgetUpdateWindow.values());
                        EnumLabel optionLabel = EnumLabel.UPDATE_WINDOW;
                        Object expandedValue = composer.rememberedValue();
                        if (expandedValue == empty) {
                            expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                            composer.updateRememberedValue(expandedValue);
                        }
                        MutableState expanded = (MutableState) expandedValue;
                        // Same fallback as the other dropdowns: a missing or unknown
                        // widgetUpdateWindow shows the first WidgetUpdateWindow constant.
                        if (!options.contains(selected)) {
                            selected = (Enum) CollectionsKt.first(options);
                        }
                        Modifier fullWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                        Object rowClick = composer.rememberedValue();
                        if (rowClick == empty) {
                            rowClick = new MenuStateAction(expanded, 0);
                            composer.updateRememberedValue(rowClick);
                        }
                        Modifier rowModifier = PaddingModifiers.padding(
                                ClickableModifiers.clickable(fullWidth, false, null, (Function0) rowClick, 15), 0.0F, 2.0F, 1);
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(),
                                Alignment.Companion.getCenterVertically(), composer, 54);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        UpdaterOps.set(setMeasurePolicy, composer, rowPolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        UpdaterOps.set(setLocalMap, composer, localMap);
                        Integer keyHashValue = keyHash;
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        UpdaterOps.set(setKeyHash, composer, keyHashValue);
                        Function1 keyHashAction = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
                        UpdaterOps.apply(composer, keyHashAction);
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        UpdaterOps.set(setModifier, composer, materialized);
                        Texts.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, companion);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        UpdaterOps.set(setMeasurePolicy, composer, boxPolicy);
                        UpdaterOps.set(setLocalMap, composer, boxLocalMap);
                        UpdaterOps.setKeyHash(boxKeyHash, composer, setKeyHash, composer, keyHashAction);
                        UpdaterOps.set(setModifier, composer, boxModifier);
                        Object buttonClick = composer.rememberedValue();
                        if (buttonClick == empty) {
                            buttonClick = new MenuStateAction(expanded, 1);
                            composer.updateRememberedValue(buttonClick);
                        }
                        // Only this row tags its value button for tests, and its
                        // SelectedValueLabel gets a different last argument from the other
                        // dropdown rows.
                        Buttons.textButton((Function0) buttonClick,
                                TestTagKt.testTag(companion, "data_view_widget_update_window_value"), false, null, null, null,
                                ComposableLambdaKt.composableLambda(composer, 808940840, true,
                                        new SelectedValueLabel(optionLabel, selected, 3072)),
                                composer, 805306374, 508);
                        boolean isExpanded = ((Boolean) expanded.getValue()).booleanValue();
                        Object dismissMenu = composer.rememberedValue();
                        if (dismissMenu == empty) {
                            dismissMenu = new MenuStateAction(expanded, 2);
                            composer.updateRememberedValue(dismissMenu);
                        }
                        Menus.dropdownMenu(isExpanded, (Function0) dismissMenu, null, 0L, null, null, null, 0L, 0.0F,
                                ComposableLambdaKt.composableLambda(composer, 1909585344, true,
                                        new OptionMenuItems(options, expanded, this.state, settings, 1)),
                                composer, 48);
                        composer.endNode();
                        composer.endNode();
                        // Like kind 2, this row ends with an 8-high spacer emitted outside the
                        // closed row node.
                        SpacerKt.Spacer(SizeModifiers.height(companion, 8.0F), composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Used for kind 0, kind 2 and the default row; any int is accepted, and unknown values select
     * the default branch.
     */
    public DataViewSettingsContent(ChartConfig settings, DataViewState state, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.state = state;
    }
}
