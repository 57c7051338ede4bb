package unnamed;

import unnamed.export.AlignmentFactory;
import unnamed.export.Alignments;
import unnamed.export.ComposeNodeSlots;
import unnamed.export.SizeModifiers;
import unnamed.export.Spacers;
import unnamed.export.StringResources;
import unnamed.export.TextComposable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.fensaro.healthdisconnect.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The data view's share sheet (the content of its bottom sheet): a title and the three share actions, graph,
 * entries and widget, each running its callback. Case 1 of the first commit's merged ViewContentLambda.
 */
public final class ShareSheetContent implements ContentFunction3 {
    public final Object first;
    public final Object second;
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
                ClickCallback clickCallback = (ClickCallback) obj6;
                ClickCallback clickCallback2 = (ClickCallback) obj5;
                ClickCallback clickCallback3 = (ClickCallback) obj4;
                if (composerScope2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // Share sheet: a full-width column padded 16 and 6, holding a title and three
                    // actions spaced 10, 8, 8 and then 12.
                    Modifier sheetModifier = p72.M(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), 16.0f, 6.0f);
                    MeasurePolicy columnPolicy = AlignmentFactory.columnMeasurePolicy(CommonUtil.topArrangement, Alignments.start, composerScope2, 0);
                    int hashCode3 = Long.hashCode(composerScope2.getCompositeKeyHashCode());
                    CompositionLocalMap localMap3 = composerScope2.getCurrentCompositionLocalMap();
                    Modifier materialized3 = ComposeSupport.materialize(composerScope2, sheetModifier);
                    Function0 nodeFactory2 = ComposeNodeSlots.constructor;
                    composerScope2.startReusableNode();
                    if (composerScope2.getInserting()) {
                        composerScope2.createNode(nodeFactory2);
                    } else {
                        composerScope2.useNode();
                    }
                    NodeUpdater.set(ComposeNodeSlots.setMeasurePolicy, composerScope2, columnPolicy);
                    NodeUpdater.set(ComposeNodeSlots.setLocals, composerScope2, localMap3);
                    Integer integer2 = hashCode3;
                    NodeUpdater.set(ComposeNodeSlots.setKeyHash, composerScope2, integer2);
                    NodeUpdater.apply(composerScope2, ComposeNodeSlots.afterKeyHash);
                    NodeUpdater.set(ComposeNodeSlots.setModifier, composerScope2, materialized3);
                    TextComposable.text(StringResources.stringResource(R.string.graph_share_actions_title, composerScope2), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ThemeProvider.headingStyle(composerScope2), composerScope2, 0, 0, 131070);
                    Spacers.spacer(composerScope2, SizeModifiers.height(modifierCompanion, 10.0f));
                    // Tests look these tags up by exact string, so renaming a tag breaks those
                    // lookups.
                    SheetComponents.actionButton(clickCallback, ModifierExt.testTag(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), "data_view_share_sheet_graph"), false, null, null, null, null, null, ComposeSupport.shareGraphContent, composerScope2, 805306416, 508);
                    Spacers.spacer(composerScope2, SizeModifiers.height(modifierCompanion, 8.0f));
                    SheetComponents.actionButton(clickCallback2, ModifierExt.testTag(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), "data_view_share_sheet_entries"), false, null, null, null, null, null, ComposeSupport.shareEntriesContent, composerScope2, 805306416, 508);
                    Spacers.spacer(composerScope2, SizeModifiers.height(modifierCompanion, 8.0f));
                    SheetComponents.secondaryButton(clickCallback3, ModifierExt.testTag(SizeModifiers.fillMaxWidth(modifierCompanion, 1.0f), "data_view_share_sheet_widget"), false, null, null, null, null, ComposeSupport.shareWidgetContent, composerScope2, 805306416);
                    Spacers.spacer(composerScope2, SizeModifiers.height(modifierCompanion, 12.0f));
                    // Only one node was opened in this branch, so there is exactly one end.
                    composerScope2.endNode();
                } else {
                    composerScope2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
