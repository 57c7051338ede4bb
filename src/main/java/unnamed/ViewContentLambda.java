/*
 * Composable content with three captured objects, where kind picks which body invoke runs. Kind 0
 * draws a full-width clickable row holding a time-window label and a box with an anchor button and
 * a dropdown of the allowed windows. The dropdown's open flag is kept in a remembered boolean
 * state. Kind 3 emits one menu item per DataViewInfo in a list, each with a click handler
 * remembered against the item and a shared state. Both bodies return Unit and skip their group
 * when shouldExecute says there is nothing to do.
 */
package unnamed;

import androidx.health.connect.client.records.Record;

import com.fensaro.healthdisconnect.R;

import java.time.Instant;
import java.util.List;

public final class ViewContentLambda implements ContentFunction3 {
    /**
     * Selects the body in invoke; what first, second and third hold depends on it, as the casts in
     * each case show.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds the kind-3 form: second is the list of views, and first and third are the two states
     * that each item's click handler receives.
     */
    public ViewContentLambda(List list, MutableViewState mutableViewState, MutableViewState mutableViewState2) {
        this.kind = 3;
        this.second = list;
        this.first = mutableViewState;
        this.third = mutableViewState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        boolean z = false;
        // Sentinel returned by rememberedValue when nothing has been stored yet; each remember
        // block below compares against it.
        MiscUtil unit = ComposerEmpty.EMPTY;
        Unit unit2 = Unit.INSTANCE;
        Object obj4 = this.third;
        Object obj5 = this.second;
        Object obj6 = this.first;
        switch (kind) {
            case 0:
                ComposerScope composerScope = (ComposerScope) obj2;
                int intValue = (Integer) obj3;
                ChartConfig chartConfig = (ChartConfig) obj6;
                List list = (List) obj5;
                ExportState exportState = (ExportState) obj4;
                // Bit 0 of the changed mask is passed first. For the second argument, intValue 16
                // gives 16 & 17 = 16, which is false, while 17 or 0 give true. When shouldExecute
                // returns false, the body is skipped through skipToGroupEnd.
                if (composerScope.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String stringResource = StringResources.stringResource(R.string.data_view_label_time_window, composerScope);
                    Enum selected = chartConfig.timeWindow;
                    CallbackState callbackState = new CallbackState(11);
                    Object value = composerScope.rememberedValue();
                    // The open flag starts false and survives recomposition. The three
                    // ClickHandler callbacks below all share it and differ only by their mode
                    // number.
                    if (value == unit) {
                        value = UiUtils2.mutableStateOf(Boolean.FALSE);
                        composerScope.updateRememberedValue(value);
                    }
                    MutableViewState mutableViewState = (MutableViewState) value;
                    // If the configured window is not among the allowed ones, the first allowed
                    // window is shown instead; for example, list [A, B] with C selected shows A.
                    if (!list.contains(selected)) {
                        selected = (Enum) ListUtils.first(list);
                    }
                    Modifier widthModifier = SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f);
                    Object value2 = composerScope.rememberedValue();
                    if (value2 == unit) {
                        value2 = new ClickHandler(mutableViewState, 0);
                        composerScope.updateRememberedValue(value2);
                    }
                    // The whole row is clickable and uses the mode-0 handler, remembered once.
                    Modifier paddedModifier = LayoutUtil.paddingDefault(CommonHelpers.clickable(widthModifier, false, null, (ClickCallback) value2, 15), 0.0f, 2.0f, 1);
                    RowMeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(CommonHelpers.spaceBetween, HealthConnectUtil.rowAlignment, composerScope, 54);
                    // Emits a layout node in a fixed order: gather key hash, locals and
                    // materialized modifier, then create a node when inserting or reuse one
                    // otherwise, and then write the measure policy, locals, key hash and modifier.
                    int hashCode = Long.hashCode(composerScope.compoundKeyHash);
                    LocalMap localMap = composerScope.currentLocalMap();
                    Modifier materialized = ComposeSupport.materialize(composerScope, paddedModifier);
                    NodeFactory nodeFactory = ComposeNodeSlots.constructor;
                    composerScope.startReusableNode();
                    if (composerScope.inserting) {
                        composerScope.createNode(nodeFactory);
                    } else {
                        composerScope.useNode();
                    }
                    NodeSetter setMeasurePolicy = ComposeNodeSlots.setMeasurePolicy;
                    NodeUpdater.set(setMeasurePolicy, composerScope, rowPolicy);
                    NodeSetter setLocals = ComposeNodeSlots.setLocals;
                    NodeUpdater.set(setLocals, composerScope, localMap);
                    Integer integer = hashCode;
                    NodeSetter setKeyHash = ComposeNodeSlots.setKeyHash;
                    NodeUpdater.set(setKeyHash, composerScope, integer);
                    NodeAction afterKeyHash = ComposeNodeSlots.afterKeyHash;
                    NodeUpdater.apply(composerScope, afterKeyHash);
                    NodeSetter setModifier = ComposeNodeSlots.setModifier;
                    NodeUpdater.set(setModifier, composerScope, materialized);
                    // The label is the row's first child, so it comes before the box in the
                    // spaceBetween arrangement.
                    TextComposable.text(stringResource, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerScope, 0, 0, 262142);
                    LayoutPolicy boxPolicy = BoxPolicies.boxPolicy(HealthConnectUtil.boxAlignment, false);
                    int hashCode2 = Long.hashCode(composerScope.compoundKeyHash);
                    LocalMap localMap2 = composerScope.currentLocalMap();
                    Modifier materialized2 = ComposeSupport.materialize(composerScope, modifierCompanion);
                    composerScope.startReusableNode();
                    if (composerScope.inserting) {
                        composerScope.createNode(nodeFactory);
                    } else {
                        composerScope.useNode();
                    }
                    NodeUpdater.set(setMeasurePolicy, composerScope, boxPolicy);
                    NodeUpdater.set(setLocals, composerScope, localMap2);
                    // Same key-hash write and follow-up action as the row, done through one helper
                    // call.
                    NodeHelpers.setKeyHash(hashCode2, composerScope, setKeyHash, composerScope, afterKeyHash);
                    NodeUpdater.set(setModifier, composerScope, materialized2);
                    Object value3 = composerScope.rememberedValue();
                    if (value3 == unit) {
                        value3 = new ClickHandler(mutableViewState, 1);
                        composerScope.updateRememberedValue(value3);
                    }
                    // The button's content receives the callback state and the selected window,
                    // which may be the fallback chosen above.
                    SheetComponents.anchorButton((ClickCallback) value3, modifierCompanion, false, null, null, null, ComposableLambdas.composableLambda(808940840, new ActionHandler(callbackState, selected, 0), composerScope), composerScope, 805306374, 508);
                    // The menu is visible while the remembered flag is true. Its dismiss handler
                    // is mode 2, and its content gets the list, callback state, flag, export state
                    // and chart config.
                    boolean shown = UiUtils2.getBoolean(mutableViewState);
                    Object value4 = composerScope.rememberedValue();
                    if (value4 == unit) {
                        value4 = new ClickHandler(mutableViewState, 2);
                        composerScope.updateRememberedValue(value4);
                    }
                    SwitchComponents.dropdownMenu(shown, (ClickCallback) value4, null, 0L, null, null, null, 0L, 0.0f, ComposableLambdas.composableLambda(1909585344, new PanelContent(list, callbackState, mutableViewState, exportState, chartConfig), composerScope), composerScope, 48);
                    // The two ends close the box and then the row, in reverse order of opening.
                    composerScope.end(true);
                    composerScope.end(true);
                } else {
                    composerScope.skipToGroupEnd();
                }
                return unit2;
            case 3:
                ComposerScope composerScope3 = (ComposerScope) obj2;
                int intValue3 = (Integer) obj3;
                Iterable iterable = (List) obj5;
                MutableViewState mutableViewState2 = (MutableViewState) obj6;
                MutableViewState mutableViewState3 = (MutableViewState) obj4;
                if (composerScope3.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16 ? true : z)) {
                    for (DataViewInfo dataViewInfo : (Iterable<DataViewInfo>) iterable) {
                        ComposableLambda itemContent = ComposableLambdas.composableLambda(1487612708, new RowContent(9, dataViewInfo), composerScope3);
                        // The click handler is rebuilt when the first state or the item changes,
                        // so a handler made for an earlier item is not reused.
                        boolean changed = composerScope3.changed(mutableViewState2) | composerScope3.changed(dataViewInfo);
                        Object value5 = composerScope3.rememberedValue();
                        if (changed || value5 == unit) {
                            value5 = new ViewClickHandler(dataViewInfo, mutableViewState2, mutableViewState3, 8);
                            composerScope3.updateRememberedValue(value5);
                        }
                        SwitchComponents.menuItem(itemContent, (ClickCallback) value5, null, false, null, null, composerScope3, 6);
                    }
                } else {
                    composerScope3.skipToGroupEnd();
                }
                return unit2;
        }
    }

    /**
     * General form for other kinds; the caller decides what first, second and third hold.
     */
    public ViewContentLambda(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
