/*
 * Composes the data view's share sheet body: a full-width padded column holding a title and three
 * full-width buttons, for graph, entries and widget, each wired to one captured callback. The
 * column node is built by hand. A layout node is created or reused, its measure policy,
 * composition locals, key hash and modifier are set, the children are emitted inside it, and then
 * the node is closed.
 */
package unnamed;

import unnamed.export.TextComposable;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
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
import kotlin.jvm.functions.Function3;

/**
 * The data view's share sheet (the content of its bottom sheet): a title and the three share actions, graph,
 * entries and widget, each running its callback. Case 1 of the first commit's merged ViewContentLambda.
 */
public final class ShareSheetContent implements Function3<Object, Object, Object, Object> {
    /**
     * Graph callback, run by the first button. It is cast to Function0 when the sheet is composed,
     * so any other type throws there.
     */
    public final Object first;
    /**
     * Entries callback, run by the second button.
     */
    public final Object second;
    /**
     * Widget callback, run by the third, secondary-style button.
     */
    public final Object third;

    /** The graph, entries and widget callbacks. */
    public ShareSheetContent(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** obj is the sheet's column scope, obj2 and obj3 the composer and its change flags. */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Object obj4 = this.third;
        Object obj5 = this.second;
        Object obj6 = this.first;
        {
                Composer composerScope2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                Function0 clickCallback = (Function0) obj6;
                Function0 clickCallback2 = (Function0) obj5;
                Function0 clickCallback3 = (Function0) obj4;
                // When the change flags allow skipping and nothing has changed, the whole sheet is
                // skipped with skipToGroupEnd, which keeps what was composed before.
                if (composerScope2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // Share sheet: a full-width column padded 16 and 6, holding a title and three
                    // actions spaced 10, 8, 8 and then 12.
                    Modifier sheetModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), 16.0f, 6.0f);
                    // Children stack from the top and hug the start edge. The column adds no
                    // spacing of its own, so the spacers below set every gap.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerScope2, 0);
                    int hashCode3 = Long.hashCode(composerScope2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap3 = composerScope2.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ComposedModifierKt.materializeModifier(composerScope2, sheetModifier);
                    Function0 nodeFactory2 = ComposeUiNode.Companion.getConstructor();
                    // Opens a reusable node. On first insertion a new layout node is built from
                    // the factory, otherwise the existing one is reused, and either path has to
                    // come before the node setters below.
                    composerScope2.startReusableNode();
                    if (composerScope2.getInserting()) {
                        composerScope2.createNode(nodeFactory2);
                    } else {
                        composerScope2.useNode();
                    }
                    // The node gets the column's measure policy, the current composition locals
                    // and the key hash, then the materialized modifier. The children that follow
                    // are composed inside this node.
                    UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composerScope2, columnPolicy);
                    UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composerScope2, localMap3);
                    Integer integer2 = hashCode3;
                    UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composerScope2, integer2);
                    UpdaterOps.apply(composerScope2, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composerScope2, materialized3);
                    // The title text comes from a string resource and is drawn in the theme's
                    // titleMedium style.
                    TextComposable.text(StringResources_androidKt.stringResource(R.string.graph_share_actions_title, composerScope2, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composerScope2, 0).getTitleMedium(), composerScope2, 0, 0, 131070);
                    SpacerKt.Spacer(SizeModifiers.height(modifierCompanion, 10.0f), composerScope2, 0);
                    // Tests look these tags up by exact string, so renaming a tag breaks those
                    // lookups.
                    SheetComponents.actionButton(clickCallback, TestTagKt.testTag(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), "data_view_share_sheet_graph"), false, null, null, null, null, null, ComposableSingletons.shareGraphLabel, composerScope2, 805306416, 508);
                    SpacerKt.Spacer(SizeModifiers.height(modifierCompanion, 8.0f), composerScope2, 0);
                    // Laid out like the graph button, differing only in callback, tag and label.
                    SheetComponents.actionButton(clickCallback2, TestTagKt.testTag(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), "data_view_share_sheet_entries"), false, null, null, null, null, null, ComposableSingletons.shareEntriesLabel, composerScope2, 805306416, 508);
                    SpacerKt.Spacer(SizeModifiers.height(modifierCompanion, 8.0f), composerScope2, 0);
                    // The widget action uses secondaryButton rather than actionButton, so it is
                    // drawn differently from the two buttons above it.
                    SheetComponents.secondaryButton(clickCallback3, TestTagKt.testTag(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), "data_view_share_sheet_widget"), false, null, null, null, null, ComposableSingletons.shareWidgetLabel, composerScope2, 805306416);
                    SpacerKt.Spacer(SizeModifiers.height(modifierCompanion, 12.0f), composerScope2, 0);
                    // Only one node was opened in this branch, so there is exactly one end.
                    composerScope2.endNode();
                } else {
                    // A skipped composition emits nothing new and returns Unit, like the composed
                    // path.
                    composerScope2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
