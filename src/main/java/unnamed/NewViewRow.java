/*
 * Composable body that lays out a clickable row and then a divider beneath it. The row holds an
 * add icon, an 8-unit spacer and the label, with both icon and label tinted in the colour scheme's
 * primary colour. The click handler is remembered across recompositions, and the row node is
 * created on first composition and reused afterwards. When Compose reports nothing changed and it
 * can skip, the whole group is skipped.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The views screen's "new data view" entry: a clickable row (an icon and the label in the theme's primary
 * colour) over a divider; a click sets the state. The default kind of the first commit's merged
 * ViewContentLambda.
 */
public final class NewViewRow implements Function3<Object, Object, Object, Object> {
    public final Object first;
    public final Object second;
    public final Object third;

    /** The row's modifier, the state a click sets, the label. */
    public NewViewRow(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** obj2 and obj3 are the composer and its change flags. */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The composer's empty sentinel, which rememberedValue returns when nothing has been
        // remembered in this slot yet.
        Object unit = Composer.Companion.getEmpty();
        Unit unit2 = Unit.INSTANCE;
        Object obj4 = this.third;
        Object obj5 = this.second;
        Object obj6 = this.first;
        {
                Modifier baseModifier = (Modifier) obj6;
                MutableState mutableViewState4 = (MutableState) obj5;
                String label = (String) obj4;
                Composer composerScope4 = (Composer) obj2;
                int intValue4 = (Integer) obj3;
                // Masks the bits with values 1 and 16 of the change flags; shouldExecute runs the
                // body when this test says inputs may have changed or when the composer cannot
                // skip.
                if (composerScope4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    Object value6 = composerScope4.rememberedValue();
                    if (value6 == unit) {
                        // Made once per position and reused, unlike the per-item handlers in case
                        // 3.
                        value6 = new StateAction(mutableViewState4, 12);
                        composerScope4.updateRememberedValue(value6);
                    }
                    // Wraps the passed modifier so a click runs the remembered action; the row's
                    // node gets this modifier, not the plain one.
                    Modifier clickableModifier = ClickableModifiers.clickable(baseModifier, false, null, (Function0) value6, 15);
                    Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                    // Children are placed from the start edge and centred vertically within the
                    // row.
                    MeasurePolicy rowPolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composerScope4, 48);
                    // The composite key hash identifies this position in the composition and is
                    // stored on the node.
                    int hashCode4 = Long.hashCode(composerScope4.getCompositeKeyHashCode());
                    CompositionLocalMap localMap4 = composerScope4.getCurrentCompositionLocalMap();
                    Modifier materialized4 = ComposedModifierKt.materializeModifier(composerScope4, clickableModifier);
                    Function0 nodeFactory3 = ComposeUiNode.Companion.getConstructor();
                    // The node is created only while inserting, on first composition; on later
                    // passes the existing node is reused and only its properties are updated.
                    composerScope4.startReusableNode();
                    if (composerScope4.getInserting()) {
                        composerScope4.createNode(nodeFactory3);
                    } else {
                        composerScope4.useNode();
                    }
                    // These setters attach the row's measure policy, the current composition
                    // locals, the composite key hash and the materialized modifier to the node.
                    UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composerScope4, rowPolicy2);
                    UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composerScope4, localMap4);
                    Integer integer4 = hashCode4;
                    UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composerScope4, integer4);
                    UpdaterOps.apply(composerScope4, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composerScope4, materialized4);
                    ImageVector iconVector = AddKt.getAdd(Icons.Filled.INSTANCE);
                    CompositionLocal colors = ColorSchemeKt.getLocalColorScheme();
                    // The colour scheme is read from the composition local, so the icon follows
                    // the current theme's primary colour.
                    MaterialComponents.icon(iconVector, null, null, ComposeHelpers.primary(composerScope4.consume(colors)), composerScope4, 48, 4);
                    SpacerKt.Spacer(SizeModifiers.width(modifierCompanion, 8.0f), composerScope4, 0);
                    // The label uses the same primary colour, read again from the colour scheme.
                    MaterialComponents.text(label, null, ComposeHelpers.primary(composerScope4.consume(colors)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerScope4, 0, 0, 262138);
                    // Closes the row before the divider, so the divider sits below the row, not
                    // inside it.
                    composerScope4.endNode();
                    MaterialComponents.horizontalDivider(null, 0.0f, 0L, composerScope4, 0, 7);
                } else {
                    // Skipping keeps the row and divider from the previous composition unchanged.
                    composerScope4.skipToGroupEnd();
                }
                return unit2;
        }
    }
}
