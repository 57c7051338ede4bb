/*
 * Composable content with three variants. Variants 0 and 1 each emit a column holding a message, a
 * 10-unit spacer, an "aggregated" export button, an 8-unit spacer and a "raw" export button. They
 * differ only in the ExportClickAction codes, the test tags and the button labels. Any other
 * variant just forwards the first argument to exportAction. Each click action is remembered in a
 * composer slot and rebuilt only when exportAction changes.
 */
package unnamed;

import unnamed.export.TextComposable;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.fensaro.healthdisconnect.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExportModeContent implements Function2<Object, Object, Object> {
    public final int variant;
    public final Transform exportAction;

    /**
     * The variant picks the switch branch in invoke. Values other than 0 and 1 make invoke a plain
     * call of exportAction.
     */
    public ExportModeContent(Transform exportAction, int variant) {
        this.variant = variant;
        this.exportAction = exportAction;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int variant = this.variant;
        Modifier.Companion modifier = Modifier.Companion;
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Transform exportAction = this.exportAction;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    // The body runs unless the low two bits of changed equal 2 and shouldExecute
                    // declines; otherwise the whole column is skipped to the group end.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // A top-arranged, start-aligned column layout is the node's measure
                        // policy.
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                                Alignment.Companion.getStart(), composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        // On first insertion the node is created from the factory; afterwards the
                        // existing node is reused.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                        UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                        Integer hash = keyHash;
                        // Unlike ButtonRow, the key hash is set on every pass, not only on
                        // insertion or change.
                        UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
                        UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        // The modifier is set after the locals and the key hash, the same order
                        // ButtonRow uses.
                        UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        // The message is the same string resource in both variants; only the
                        // buttons below it differ.
                        TextComposable.text(StringResources_androidKt.stringResource(R.string.data_view_export_mode_message, composer, 0),
                                null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        SpacerKt.Spacer(SizeModifiers.height(modifier, 10.0F), composer, 0);
                        // Compose remember slots are matched by call order. These
                        // changed/rememberedValue pairs must therefore run in the same sequence on
                        // every pass, aggregated before raw, and never be made conditional.
                        boolean changedAggregated = composer.changed(exportAction);
                        Object aggregatedClick = composer.rememberedValue();
                        if (changedAggregated || aggregatedClick == empty) {
                            // Variant 0 gives the aggregated button code 1 and the raw button code
                            // 0.
                            aggregatedClick = new ExportClickAction(exportAction, 1);
                            composer.updateRememberedValue(aggregatedClick);
                        }
                        // Full width, with a test tag so UI tests can find the aggregated export
                        // button.
                        Buttons.textButton((Function0) aggregatedClick,
                                TestTagKt.testTag(SizeKt.fillMaxWidth(modifier, 1.0F),
                                        "graph_entries_export_aggregated"),
                                false, null, null, null, null, null, ComposableSingletons.graphAggregatedLabel, composer,
                                805306416, 508);
                        SpacerKt.Spacer(SizeModifiers.height(modifier, 8.0F), composer, 0);
                        boolean changedRaw = composer.changed(exportAction);
                        Object rawClick = composer.rememberedValue();
                        if (changedRaw || rawClick == empty) {
                            rawClick = new ExportClickAction(exportAction, 0);
                            composer.updateRememberedValue(rawClick);
                        }
                        Buttons.textButton((Function0) rawClick,
                                TestTagKt.testTag(SizeKt.fillMaxWidth(modifier, 1.0F),
                                        "graph_entries_export_raw"),
                                false, null, null, null, null, null, ComposableSingletons.graphRawLabel, composer, 805306416,
                                508);
                        // Closes the node opened by startReusableNode, so the text, spacers and
                        // buttons above are its children.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                                Alignment.Companion.getStart(), composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measurePolicy);
                        UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, localMap);
                        Integer hash = keyHash;
                        UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, hash);
                        UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                        UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
                        TextComposable.text(StringResources_androidKt.stringResource(R.string.data_view_export_mode_message, composer, 0),
                                null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                        SpacerKt.Spacer(SizeModifiers.height(modifier, 10.0F), composer, 0);
                        boolean changedAggregated = composer.changed(exportAction);
                        Object aggregatedClick = composer.rememberedValue();
                        if (changedAggregated || aggregatedClick == empty) {
                            // Variant 1 uses codes 2 for aggregated and 3 for raw; the layout is
                            // otherwise identical to variant 0.
                            aggregatedClick = new ExportClickAction(exportAction, 2);
                            composer.updateRememberedValue(aggregatedClick);
                        }
                        // The entries_ test tags distinguish these buttons from variant 0's
                        // graph_entries_ tags.
                        Buttons.textButton((Function0) aggregatedClick,
                                TestTagKt.testTag(SizeKt.fillMaxWidth(modifier, 1.0F),
                                        "entries_export_aggregated"),
                                false, null, null, null, null, null, ComposableSingletons.entriesAggregatedLabel, composer, 805306416,
                                508);
                        SpacerKt.Spacer(SizeModifiers.height(modifier, 8.0F), composer, 0);
                        boolean changedRaw = composer.changed(exportAction);
                        Object rawClick = composer.rememberedValue();
                        if (changedRaw || rawClick == empty) {
                            rawClick = new ExportClickAction(exportAction, 3);
                            composer.updateRememberedValue(rawClick);
                        }
                        Buttons.textButton((Function0) rawClick,
                                TestTagKt.testTag(SizeKt.fillMaxWidth(modifier, 1.0F), "entries_export_raw"),
                                false, null, null, null, null, null, ComposableSingletons.entriesRawLabel, composer, 805306416, 508);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    // The default branch has no composer logic; the first argument goes straight
                    // to exportAction.
                    exportAction.invoke(first);
                    return unit;
                }
        }
    }
}
