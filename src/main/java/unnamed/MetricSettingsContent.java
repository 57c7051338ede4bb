/*
 * Builds one metric's settings card as a Compose column. It holds a clickable header row with the
 * title and an icon button, then picker rows for aggregation, an optional range display, bucket
 * size, y-axis, smoothing and units, then two checkbox rows for show max and show min. Each picker
 * row pairs a label with a text button showing the current choice and a dropdown menu whose first
 * argument is a remembered Boolean state shared by the row, the button and the menu. Callbacks are
 * remembered and rebuilt only when the values they capture change. Every node started must be
 * ended in the same nesting order.
 */
package unnamed;

import com.fensaro.healthdisconnect.R;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Names that mean other things elsewhere in package unnamed.
import unnamed.metric.ContentLambda;

/**
 * Composable lambda body called with a scope, the Composer and the changed flags, in that order.
 * Every input comes in through the constructor and is held in final fields, so one instance always
 * renders the same settings. A new instance must be built to show new values.
 */
public final class MetricSettingsContent implements Function3<Object, Object, Object, Object> {
    /**
     * Current per-metric choices. Aggregation, bucket size, y-axis scale, smoothing and units each
     * pick the value a button shows, and showMax and showMin drive the two checkboxes. The object
     * is also captured by the menu content lambdas and the min/max row lambdas.
     */
    public final MetricSettings settings;
    /**
     * Captured with onAction by the header row's click lambda. A change to it, as judged by
     * composer.changed, makes that lambda be rebuilt.
     */
    public final DataTypeRef metricState;
    /**
     * Captured by the remove button lambda, by every menu content lambda and by the show max/min
     * row and checkbox lambdas. It is the one callback these controls all receive.
     */
    public final ActionCallback onChange;
    /**
     * Handed to nearly every callback built here. It is compared with changedInstance, so only a
     * different list instance rebuilds those callbacks. A new list with equal contents still
     * counts as a change.
     */
    public final List rows;
    /**
     * Text of the header row, drawn in the theme's titleSmall style with semibold weight.
     */
    public final String title;
    /**
     * Used only as the suffix of the four test tags. For example, index 3 gives
     * "data_view_metric_show_min_checkbox_3".
     */
    public final int metricIndex;
    /**
     * Its rangeDisplay picks the value shown on the range button. It is also passed to the range
     * menu content and to the show max/min lambdas, and serves as one of their remember keys.
     */
    public final ChartConfig viewConfig;
    /**
     * Invoked through the remembered ActionLambda when the header row is clicked.
     */
    public final ActionCallback onAction;
    /**
     * Captured by the remove button lambda, the menu content lambdas and the checkbox lambdas, and
     * used as a remember key for each of them.
     */
    public final String metricKey;
    /**
     * Only the remove button's RowsLambda captures this value. It is also one of that lambda's
     * remember keys.
     */
    public final DataSourceSelection dataSource;
    /**
     * Reaches only the range menu content. It therefore goes unused whenever the stored
     * aggregation is not MIN_MAX_AVG.
     */
    public final ActionCallback onRefresh;

    /**
     * Parameters arrive in a different order from the field declarations. Three of them share the
     * ActionCallback type (onAction, onChange, onRefresh), so swapping them at a call site still
     * compiles but wires the wrong handler.
     */
    public MetricSettingsContent(ActionCallback onAction, DataTypeRef metricState, MetricSettings settings, ChartConfig viewConfig, ActionCallback onChange, List rows, String metricKey, int metricIndex, String title, DataSourceSelection dataSource, ActionCallback onRefresh) {
        // Each assignment stores the reference as passed; nothing here checks for null.
        this.onAction = onAction;
        this.metricState = metricState;
        this.settings = settings;
        this.viewConfig = viewConfig;
        this.onChange = onChange;
        this.rows = rows;
        this.metricKey = metricKey;
        this.metricIndex = metricIndex;
        this.title = title;
        this.dataSource = dataSource;
        this.onRefresh = onRefresh;
    }

    /**
     * Emits the whole card when the composer says it must execute, and otherwise skips to the end
     * of the group. It returns Unit because Function3 requires an Object result.
     */
    @Override
    public final Object invoke(Object scope, Object composerObject, Object changedObject) {
        Object scopeHolder = scope;
        // The second argument must be a Composer; any other type fails here with
        // ClassCastException.
        Composer composer = (Composer) composerObject;
        // Unboxing the flags fails with NullPointerException if null is passed.
        int changed = (Integer) changedObject;
        // Dereferences the scope, so a null scope fails here. The scope is not used anywhere else
        // in the body.
        scopeHolder.getClass();
        // The mask 0x11 keeps bit 0 and bit 4 of the flags, and the first argument is false only
        // when the result is exactly 16. For example, flags 0x10 give 16 and let the composer skip
        // if it can, while 0x11 or 0 give 17 or 0 and force the body to run. Bit 0 is passed
        // separately as the second argument.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // Full width at fraction 1.0, then four padding values applied to that modifier. This
            // outer modifier belongs only to the enclosing column node.
            Modifier paddedModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(companion, 1.0F), 24.0F, 8.0F, 10.0F, 8.0F);
            // Children stack from the top and align to the start edge.
            MeasurePolicy columnAlignment = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            // Long.hashCode folds the 64-bit key into an int by XOR of its halves. For example,
            // 0x1_0000_0002L becomes 1 ^ 2 = 3. Each node below takes a fresh hash read at the
            // point it starts.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            // The locals are read before the node starts, so the node gets the locals in effect at
            // this position.
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            // Resolves any composed modifier elements against this composer before the modifier is
            // set on the node.
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion.getClass();
            // This constructor is reused later for the header row node.
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Opens the column node, which stays open until the final endNode at the bottom; every
            // row below is its child.
            composer.startReusableNode();
            // On first composition the node is created. On later passes the existing node is
            // reused, and only the setters below update it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setters kept here are reused for the header row, so the column and header nodes
            // get the same five properties in the same order.
            Function2 alignmentKey = ComposeUiNode.Companion.getSetMeasurePolicy();
            UpdaterOps.set(alignmentKey, composer, columnAlignment);
            Function2 localsKey = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            UpdaterOps.set(localsKey, composer, compositionLocals);
            // Boxes the int hash because the setter takes an Object value.
            Integer hashBoxed = compositeKeyHash;
            Function2 hashKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            UpdaterOps.set(hashKey, composer, hashBoxed);
            Function1 compositeTagKey = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
            UpdaterOps.apply(composer, compositeTagKey);
            Function2 modifierKey = ComposeUiNode.Companion.getSetModifier();
            UpdaterOps.set(modifierKey, composer, materialized);
            // Header row width. Unlike the column modifier, it carries no outer padding.
            Modifier innerModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            ActionCallback onAction = this.onAction;
            // The results are combined with a bitwise OR rather than a short-circuit OR, so every
            // changed call always runs. Each call reads its own slot, and skipping one would shift
            // all slots after it.
            boolean actionChanged = composer.changed(onAction);
            DataTypeRef metricState = this.metricState;
            boolean stateChanged = actionChanged | composer.changed(metricState);
            // Returns Composer.Empty on first composition. Otherwise it returns whatever was
            // stored at this slot on the previous pass.
            Object rememberedAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Rebuilds the header click lambda only when onAction or metricState changed, or when
            // nothing is stored yet. Otherwise the same instance is reused across recompositions.
            if (stateChanged || rememberedAction == empty) {
                rememberedAction = new ActionLambda(9, onAction, metricState);
                composer.updateRememberedValue(rememberedAction);
            }
            // The click modifier uses the remembered header lambda and is then padded by 4 on one
            // axis. The other arguments keep their default values.
            Modifier headerRowModifier = PaddingModifiers.padding(ClickableModifiers.clickable(innerModifier, false, null, (Function0) rememberedAction, 15), 0.0F, 4.0F, 1);
            // Space-between puts the title at the start edge and the icon button at the end edge.
            // The same arrangement and vertical centering are reused by every later row.
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getSpaceBetween();
            Alignment.Vertical centerAlignment = Alignment.Companion.getCenterVertically();
            // Row policy with space-between arrangement and centered children; the same call
            // builds every later row.
            MeasurePolicy layout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
            int compositeKeyHash1 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocals2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, headerRowModifier);
            // The header row node opened here is closed by composer.endNode() after the button,
            // before the aggregation row starts.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(alignmentKey, composer, layout);
            UpdaterOps.set(localsKey, composer, compositionLocals2);
            // Hands the key hash, its setter and the node function from the column block to one
            // helper, where the column block made two separate calls.
            UpdaterOps.setKeyHash(compositeKeyHash1, composer, hashKey, composer, compositeTagKey);
            UpdaterOps.set(modifierKey, composer, materialized2);
            // Reads the current theme typography during composition, so a theme change recomposes
            // this text.
            TextStyle textStyle = MaterialTheme.INSTANCE.getTypography(composer, 0).getTitleSmall();
            FontWeight textColor = FontWeight.Companion.getSemiBold();
            TextComposable.Text(this.title, companion, 0L, 0L, textColor, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 1572912, 0, 131004);
            List rows = this.rows;
            // changedInstance compares the list by reference, while the other three keys use
            // changed.
            boolean rowsChanged = composer.changedInstance(rows);
            DataSourceSelection dataSource = this.dataSource;
            boolean dataSourceChanged = rowsChanged | composer.changed(dataSource);
            ActionCallback onChange = this.onChange;
            boolean onChangeChanged = dataSourceChanged | composer.changed(onChange);
            String metricKey = this.metricKey;
            boolean metricKeyChanged = onChangeChanged | composer.changed(metricKey);
            Object rememberedRows = composer.rememberedValue();
            // Rebuilds the remove button lambda when any of rows, dataSource, onChange or
            // metricKey changed, or on first composition.
            if (metricKeyChanged || rememberedRows == empty) {
                ActionCallback onChangeLocal;
                String metricKeyLocal;
                rememberedRows = new RowsLambda(rows, dataSource, onChangeLocal = onChange, metricKeyLocal = metricKey, 0);
                onChange = onChangeLocal;
                metricKey = metricKeyLocal;
                composer.updateRememberedValue(rememberedRows);
            }
            // The icon content is a shared singleton, so it is not rebuilt per card. Clicking the
            // button runs the remembered RowsLambda.
            MaterialComponents.iconButton((Function0) rememberedRows, null, false, null, null, ComposableSingletons.removeMetricIcon, composer, 1572864, 62);
            // Closes the header row. The nodes that follow are siblings of it inside the column.
            composer.endNode();
            String aggregationLabel = StringResources_androidKt.stringResource(R.string.data_view_label_aggregation, composer, 0);
            // A new holder is created on every pass; it is not remembered. It goes to both the
            // aggregation button content and the aggregation menu content.
            ValueHolder valueHolder = new ValueHolder(12);
            // Every AggregationType constant, in declaration order; this order is the order of
            // menu entries.
            List aggregationValues = ArraysKt.toList(AggregationType.values());
            // Each rememberedValue call reads the next slot. All remember calls below must
            // therefore keep a fixed order from pass to pass, or later slots receive the wrong
            // values.
            Object stateValue = composer.rememberedValue();
            if (stateValue == empty) {
                // Starts false on first composition. It then persists across recompositions as
                // this row's shared flag.
                stateValue = CompletionUtil.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(stateValue);
            }
            MutableState aggregationState = (MutableState) stateValue;
            MetricSettings settings = this.settings;
            // Keeps the raw stored value, which later decides whether the range row appears; the
            // fallback below does not affect that. For example, a null aggregation shows the first
            // constant on the button but hides the range row, since null is not MIN_MAX_AVG.
            AggregationType aggregation = settings.aggregation;
            // Fall back to the first offered value when the stored one is not in the list.
            Enum aggregationSelected = aggregationValues.contains(aggregation) ? aggregation : (Enum) CollectionsKt.first(aggregationValues);
            Modifier fillModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // Remembered with no keys. This holds because the only thing it captures is the state
            // object, which is itself remembered for the life of this slot.
            Object aggregationLambdaValue = composer.rememberedValue();
            if (aggregationLambdaValue == empty) {
                aggregationLambdaValue = new StateLambda(aggregationState, 0);
                composer.updateRememberedValue(aggregationLambdaValue);
            }
            // The whole row is clickable, so tapping the label runs the mode-0 StateLambda too,
            // not only the button.
            Modifier aggregationModifier = PaddingModifiers.padding(ClickableModifiers.clickable(fillModifier, false, null, (Function0) aggregationLambdaValue, 15), 0.0F, 2.0F, 1);
            MeasurePolicy aggregationLayout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
            int compositeKeyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocals3 = composer.getCurrentCompositionLocalMap();
            // Materializes the aggregation row modifier, which carries its click handler and
            // padding.
            Modifier aggregationMaterialized = ComposedModifierKt.materializeModifier(composer, aggregationModifier);
            Function0 aggregationNode = ComposeUiNode.Companion.getConstructor();
            // Opens the aggregation row node, closed by the second of the two endNode calls after
            // the menu.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(aggregationNode);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, aggregationLayout);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, compositionLocals3);
            Integer aggregationHashBoxed = compositeKeyHash2;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, aggregationHashBoxed);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, aggregationMaterialized);
            // Label with default styling. The trailing flag arguments leave every optional
            // parameter at its default.
            TextComposable.Text(aggregationLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            // Top-start box that does not pass min constraints down. It keeps the button and its
            // menu together in one child slot of the row.
            MeasurePolicy measure = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocals4 = composer.getCurrentCompositionLocalMap();
            // The box gets a plain Modifier, with no size, click or padding of its own.
            Modifier aggregationMaterialized2 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 aggregationNode2 = ComposeUiNode.Companion.getConstructor();
            // Opens the box node, closed by the first endNode after the menu.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(aggregationNode2);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, measure);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, compositionLocals4);
            Integer aggregationHashBoxed2 = compositeKeyHash3;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, aggregationHashBoxed2);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, aggregationMaterialized2);
            // The mode-1 StateLambda is the button's click handler; it shares the same state as
            // the row click.
            Object aggregationIconValue = composer.rememberedValue();
            if (aggregationIconValue == empty) {
                aggregationIconValue = new StateLambda(aggregationState, 1);
                composer.updateRememberedValue(aggregationIconValue);
            }
            // The button content shows the current choice through OptionLambda, given the value
            // holder and the selected constant. Every picker row uses the same composable key
            // pair, which is kept apart by the nodes they sit in.
            Buttons.textButton((Function0) aggregationIconValue, companion, false, null, null, null, ComposableLambdaKt.composableLambda(composer, 808940840, true, new OptionLambda(valueHolder, aggregationSelected, 0)), composer, 805306374, 508);
            // Reads the shared Boolean from the remembered state and passes it to the menu as its
            // first argument.
            boolean aggregationChanged = CompletionUtil.getValue(aggregationState);
            Object aggregationPickerValue = composer.rememberedValue();
            if (aggregationPickerValue == empty) {
                // Mode 2 of the same lambda class goes to the menu as its second argument.
                aggregationPickerValue = new StateLambda(aggregationState, 2);
                composer.updateRememberedValue(aggregationPickerValue);
            }
            MetricSettings settingsCopy;
            ActionCallback onChangeCopy;
            List rowsCopy;
            String metricKeyCopy;
            // The aggregation menu content gets the list, the value holder and the state. It also
            // gets settings, onChange, rows and metricKey, which are held in locals that later
            // rows reuse.
            Menus.dropdownMenu(aggregationChanged, (Function0) aggregationPickerValue, null, 0L, null, null, null, 0L, 0.0F, ComposableLambdaKt.composableLambda(composer, 1909585344, true, new ListContentLambda(aggregationValues, valueHolder, aggregationState, settingsCopy = settings, onChangeCopy = onChange, rowsCopy = rows, metricKeyCopy = metricKey)), composer, 48);
            // The first endNode closes the box holding the button and menu; the next closes the
            // aggregation row.
            composer.endNode();
            composer.endNode();
            AggregationType minMaxAvg = AggregationType.MIN_MAX_AVG;
            ChartConfig chartConfig = this.viewConfig;
            // The range display option only applies to min/max/avg aggregation.
            if (aggregation == minMaxAvg) {
                // Each branch opens a replaceable group with its own key. When aggregation
                // switches to or from MIN_MAX_AVG, the range row's slots are replaced as a whole
                // rather than mismatched with the rows after it.
                composer.startReplaceableGroup(-1443461982);
                String rangeLabel = StringResources_androidKt.stringResource(R.string.data_view_label_range_display, composer, 0);
                // The range choice comes from the chart config, not from the metric settings.
                Enum rangeSelected = chartConfig.rangeDisplay;
                List rangeValues = ArraysKt.toList(ChartAxis.values());
                ChartOption rangeOption = ChartOption.rangeDisplay;
                // This state lives inside the group. When the range row is dropped it is
                // forgotten, and it starts false again the next time the row appears.
                Object rangeStateValue = composer.rememberedValue();
                if (rangeStateValue == empty) {
                    rangeStateValue = CompletionUtil.mutableStateOf(Boolean.FALSE);
                    composer.updateRememberedValue(rangeStateValue);
                }
                MutableState rangeState = (MutableState) rangeStateValue;
                // Same fallback as aggregation: a value not among the ChartAxis constants, such as
                // null, shows the first constant instead.
                if (!rangeValues.contains(rangeSelected)) {
                    rangeSelected = (Enum) CollectionsKt.first(rangeValues);
                }
                Modifier rangeFill = SizeKt.fillMaxWidth(companion, 1.0F);
                Object rangeLambdaValue = composer.rememberedValue();
                if (rangeLambdaValue == empty) {
                    rangeLambdaValue = new StateLambda(rangeState, 0);
                    composer.updateRememberedValue(rangeLambdaValue);
                }
                // Same clickable, padded row layout as the aggregation row, with this row's own
                // mode-0 lambda.
                Modifier rangeModifier = PaddingModifiers.padding(ClickableModifiers.clickable(rangeFill, false, null, (Function0) rangeLambdaValue, 15), 0.0F, 2.0F, 1);
                MeasurePolicy rangeLayout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
                int rangeHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rangeLocals = composer.getCurrentCompositionLocalMap();
                Modifier rangeMaterialized = ComposedModifierKt.materializeModifier(composer, rangeModifier);
                Function0 rangeNode = ComposeUiNode.Companion.getConstructor();
                // Opens the range row node. Its box follows, and both are closed before the group
                // ends.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rangeNode);
                } else {
                    composer.useNode();
                }
                UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rangeLayout);
                UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, rangeLocals);
                Integer rangeHashBoxed = rangeHash;
                UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, rangeHashBoxed);
                UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, rangeMaterialized);
                TextComposable.Text(rangeLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                MeasurePolicy rangeMeasure = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int rangeHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap rangeLocals2 = composer.getCurrentCompositionLocalMap();
                Modifier rangeMaterialized2 = ComposedModifierKt.materializeModifier(composer, companion);
                Function0 rangeNode2 = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rangeNode2);
                } else {
                    composer.useNode();
                }
                UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rangeMeasure);
                UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, rangeLocals2);
                Integer rangeHashBoxed2 = rangeHash2;
                UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, rangeHashBoxed2);
                UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, rangeMaterialized2);
                Object rangeIconValue = composer.rememberedValue();
                if (rangeIconValue == empty) {
                    rangeIconValue = new StateLambda(rangeState, 1);
                    composer.updateRememberedValue(rangeIconValue);
                }
                // Unlike aggregation, this button content and the later ones get a ChartOption in
                // place of the value holder.
                Buttons.textButton((Function0) rangeIconValue, companion, false, null, null, null, ComposableLambdaKt.composableLambda(composer, 808940840, true, new OptionLambda(rangeOption, rangeSelected, 0)), composer, 805306374, 508);
                boolean rangeChanged = CompletionUtil.getValue(rangeState);
                Object rangePickerValue = composer.rememberedValue();
                if (rangePickerValue == empty) {
                    rangePickerValue = new StateLambda(rangeState, 2);
                    composer.updateRememberedValue(rangePickerValue);
                }
                // The range menu content also receives onRefresh and the chart config, beyond what
                // the other menu contents get.
                Menus.dropdownMenu(rangeChanged, (Function0) rangePickerValue, null, 0L, null, null, null, 0L, 0.0F, ComposableLambdaKt.composableLambda(composer, 1909585344, true, new RangeContentLambda(rangeValues, rangeState, this.onRefresh, chartConfig, settingsCopy, onChangeCopy, rowsCopy, metricKeyCopy)), composer, 48);
                // Closes the range box, then the range row, inside the group.
                composer.endNode();
                composer.endNode();
            } else {
                // Empty group for the non-range case. Its distinct key keeps the slot layout of
                // the rows below stable.
                composer.startReplaceableGroup(-1456254039);
            }
            // Closes whichever of the two groups was opened above.
            composer.endReplaceableGroup();
            String bucketLabel = StringResources_androidKt.stringResource(R.string.data_view_label_bucket_size, composer, 0);
            // Read through the local copy of the settings, which holds the same reference as the
            // field.
            Enum bucketSelected = settingsCopy.bucketSize;
            List bucketValues = ArraysKt.toList(BucketSize.values());
            ChartOption bucketOption = ChartOption.bucketSize;
            // The bucket row's own flag. It lies outside the conditional group, so it persists
            // whatever the aggregation is.
            Object bucketStateValue = composer.rememberedValue();
            if (bucketStateValue == empty) {
                bucketStateValue = CompletionUtil.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(bucketStateValue);
            }
            MutableState bucketState = (MutableState) bucketStateValue;
            // The fallback runs when the stored bucket size is not among the BucketSize constants,
            // for example null.
            if (!bucketValues.contains(bucketSelected)) {
                bucketSelected = (Enum) CollectionsKt.first(bucketValues);
            }
            Modifier bucketFill = SizeKt.fillMaxWidth(companion, 1.0F);
            Object bucketLambdaValue = composer.rememberedValue();
            if (bucketLambdaValue == empty) {
                bucketLambdaValue = new StateLambda(bucketState, 0);
                composer.updateRememberedValue(bucketLambdaValue);
            }
            // Same padded clickable row as the earlier pickers, bound to the bucket flag's mode-0
            // lambda.
            Modifier bucketModifier = PaddingModifiers.padding(ClickableModifiers.clickable(bucketFill, false, null, (Function0) bucketLambdaValue, 15), 0.0F, 2.0F, 1);
            MeasurePolicy bucketLayout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
            int bucketHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap bucketLocals = composer.getCurrentCompositionLocalMap();
            Modifier bucketMaterialized = ComposedModifierKt.materializeModifier(composer, bucketModifier);
            Function0 bucketNode = ComposeUiNode.Companion.getConstructor();
            // Opens the bucket row; its label, box, button and menu follow in the same order as
            // aggregation.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(bucketNode);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, bucketLayout);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, bucketLocals);
            Integer bucketHashBoxed = bucketHash;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, bucketHashBoxed);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, bucketMaterialized);
            TextComposable.Text(bucketLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            MeasurePolicy bucketMeasure = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int bucketHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap bucketLocals2 = composer.getCurrentCompositionLocalMap();
            Modifier bucketMaterialized2 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 bucketNode2 = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(bucketNode2);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, bucketMeasure);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, bucketLocals2);
            Integer bucketHashBoxed2 = bucketHash2;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, bucketHashBoxed2);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, bucketMaterialized2);
            Object bucketIconValue = composer.rememberedValue();
            if (bucketIconValue == empty) {
                bucketIconValue = new StateLambda(bucketState, 1);
                composer.updateRememberedValue(bucketIconValue);
            }
            // Button content for the bucket row; it takes ChartOption.bucketSize and the selected
            // constant.
            Buttons.textButton((Function0) bucketIconValue, companion, false, null, null, null, ComposableLambdaKt.composableLambda(composer, 808940840, true, new OptionLambda(bucketOption, bucketSelected, 0)), composer, 805306374, 508);
            boolean bucketChanged = CompletionUtil.getValue(bucketState);
            Object bucketPickerValue = composer.rememberedValue();
            if (bucketPickerValue == empty) {
                bucketPickerValue = new StateLambda(bucketState, 2);
                composer.updateRememberedValue(bucketPickerValue);
            }
            MetricSettings settingsCopy2;
            // The bucket menu uses ContentLambda mode 1. The y-axis, smoothing and units menus use
            // modes 2, 3 and 0 with their own lists, so a mode must stay matched to its list.
            Menus.dropdownMenu(bucketChanged, (Function0) bucketPickerValue, null, 0L, null, null, null, 0L, 0.0F, ComposableLambdaKt.composableLambda(composer, 1909585344, true, new ContentLambda(bucketValues, bucketState, settingsCopy2 = settingsCopy, onChangeCopy, rowsCopy, metricKeyCopy, 1)), composer, 48);
            // Closes the bucket box, then the bucket row.
            composer.endNode();
            composer.endNode();
            String yAxisLabel = StringResources_androidKt.stringResource(R.string.data_view_label_y_axis, composer, 0);
            // Selected y-axis scale, checked against the AxisScaleMode constants below.
            Enum yAxisSelected = settingsCopy2.yAxisScale;
            List yAxisValues = ArraysKt.toList(AxisScaleMode.values());
            ChartOption yAxisOption = ChartOption.yAxis;
            // The y-axis row's own open flag, independent of the other rows' flags.
            Object yAxisStateValue = composer.rememberedValue();
            if (yAxisStateValue == empty) {
                yAxisStateValue = CompletionUtil.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(yAxisStateValue);
            }
            MutableState yAxisState = (MutableState) yAxisStateValue;
            // A value missing from AxisScaleMode constants, such as null, falls back to the first.
            if (!yAxisValues.contains(yAxisSelected)) {
                yAxisSelected = (Enum) CollectionsKt.first(yAxisValues);
            }
            Modifier yAxisFill = SizeKt.fillMaxWidth(companion, 1.0F);
            Object yAxisLambdaValue = composer.rememberedValue();
            if (yAxisLambdaValue == empty) {
                yAxisLambdaValue = new StateLambda(yAxisState, 0);
                composer.updateRememberedValue(yAxisLambdaValue);
            }
            // Clickable padded row bound to the y-axis flag's mode-0 lambda.
            Modifier yAxisModifier = PaddingModifiers.padding(ClickableModifiers.clickable(yAxisFill, false, null, (Function0) yAxisLambdaValue, 15), 0.0F, 2.0F, 1);
            MeasurePolicy yAxisLayout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
            int yAxisHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap yAxisLocals = composer.getCurrentCompositionLocalMap();
            Modifier yAxisMaterialized = ComposedModifierKt.materializeModifier(composer, yAxisModifier);
            Function0 yAxisNode = ComposeUiNode.Companion.getConstructor();
            // Opens the y-axis row, closed by the second endNode after its menu.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(yAxisNode);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, yAxisLayout);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, yAxisLocals);
            Integer yAxisHashBoxed = yAxisHash;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, yAxisHashBoxed);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, yAxisMaterialized);
            TextComposable.Text(yAxisLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            MeasurePolicy yAxisMeasure = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int yAxisHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap yAxisLocals2 = composer.getCurrentCompositionLocalMap();
            Modifier yAxisMaterialized2 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 yAxisNode2 = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(yAxisNode2);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, yAxisMeasure);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, yAxisLocals2);
            Integer yAxisHashBoxed2 = yAxisHash2;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, yAxisHashBoxed2);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, yAxisMaterialized2);
            Object yAxisIconValue = composer.rememberedValue();
            if (yAxisIconValue == empty) {
                yAxisIconValue = new StateLambda(yAxisState, 1);
                composer.updateRememberedValue(yAxisIconValue);
            }
            // Button content for the y-axis row; it takes ChartOption.yAxis and the selected
            // constant.
            Buttons.textButton((Function0) yAxisIconValue, companion, false, null, null, null, ComposableLambdaKt.composableLambda(composer, 808940840, true, new OptionLambda(yAxisOption, yAxisSelected, 0)), composer, 805306374, 508);
            boolean yAxisChanged = CompletionUtil.getValue(yAxisState);
            Object yAxisPickerValue = composer.rememberedValue();
            if (yAxisPickerValue == empty) {
                yAxisPickerValue = new StateLambda(yAxisState, 2);
                composer.updateRememberedValue(yAxisPickerValue);
            }
            ActionCallback onChangeCopy2;
            String metricKeyCopy2;
            MetricSettings settingsCopy3;
            List rowsCopy2;
            // The y-axis menu uses ContentLambda mode 2. The locals assigned here carry the same
            // references into the smoothing row.
            Menus.dropdownMenu(yAxisChanged, (Function0) yAxisPickerValue, null, 0L, null, null, null, 0L, 0.0F, ComposableLambdaKt.composableLambda(composer, 1909585344, true, new ContentLambda(yAxisValues, yAxisState, settingsCopy3 = settingsCopy2, onChangeCopy2 = onChangeCopy, rowsCopy2 = rowsCopy, metricKeyCopy2 = metricKeyCopy, 2)), composer, 48);
            // Closes the y-axis box, then the y-axis row.
            composer.endNode();
            composer.endNode();
            String smoothingLabel = StringResources_androidKt.stringResource(R.string.data_view_label_smoothing, composer, 0);
            // Selected smoothing mode, checked against the SmoothingMode constants below.
            Enum smoothingSelected = settingsCopy3.smoothing;
            List smoothingValues = ArraysKt.toList(SmoothingMode.values());
            ChartOption smoothingOption = ChartOption.smoothing;
            // The smoothing row's own open flag, remembered in the slot after the y-axis row's.
            Object smoothingStateValue = composer.rememberedValue();
            if (smoothingStateValue == empty) {
                smoothingStateValue = CompletionUtil.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(smoothingStateValue);
            }
            MutableState smoothingState = (MutableState) smoothingStateValue;
            // A value missing from SmoothingMode constants falls back to the first.
            if (!smoothingValues.contains(smoothingSelected)) {
                smoothingSelected = (Enum) CollectionsKt.first(smoothingValues);
            }
            Modifier smoothingFill = SizeKt.fillMaxWidth(companion, 1.0F);
            Object smoothingLambdaValue = composer.rememberedValue();
            if (smoothingLambdaValue == empty) {
                smoothingLambdaValue = new StateLambda(smoothingState, 0);
                composer.updateRememberedValue(smoothingLambdaValue);
            }
            // Clickable padded row bound to the smoothing flag's mode-0 lambda.
            Modifier smoothingModifier = PaddingModifiers.padding(ClickableModifiers.clickable(smoothingFill, false, null, (Function0) smoothingLambdaValue, 15), 0.0F, 2.0F, 1);
            MeasurePolicy smoothingLayout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
            int smoothingHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap smoothingLocals = composer.getCurrentCompositionLocalMap();
            Modifier smoothingMaterialized = ComposedModifierKt.materializeModifier(composer, smoothingModifier);
            Function0 smoothingNode = ComposeUiNode.Companion.getConstructor();
            // Opens the smoothing row node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(smoothingNode);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, smoothingLayout);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, smoothingLocals);
            Integer smoothingHashBoxed = smoothingHash;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, smoothingHashBoxed);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, smoothingMaterialized);
            TextComposable.Text(smoothingLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            MeasurePolicy smoothingMeasure = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int smoothingHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap smoothingLocals2 = composer.getCurrentCompositionLocalMap();
            Modifier smoothingMaterialized2 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 smoothingNode2 = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(smoothingNode2);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, smoothingMeasure);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, smoothingLocals2);
            Integer smoothingHashBoxed2 = smoothingHash2;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, smoothingHashBoxed2);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, smoothingMaterialized2);
            Object smoothingIconValue = composer.rememberedValue();
            if (smoothingIconValue == empty) {
                smoothingIconValue = new StateLambda(smoothingState, 1);
                composer.updateRememberedValue(smoothingIconValue);
            }
            // Button content for the smoothing row; it takes ChartOption.smoothing and the
            // selected constant.
            Buttons.textButton((Function0) smoothingIconValue, companion, false, null, null, null, ComposableLambdaKt.composableLambda(composer, 808940840, true, new OptionLambda(smoothingOption, smoothingSelected, 0)), composer, 805306374, 508);
            boolean smoothingChanged = CompletionUtil.getValue(smoothingState);
            Object smoothingPickerValue = composer.rememberedValue();
            if (smoothingPickerValue == empty) {
                smoothingPickerValue = new StateLambda(smoothingState, 2);
                composer.updateRememberedValue(smoothingPickerValue);
            }
            MetricSettings settingsCopy4;
            List rowsCopy3;
            // The smoothing menu uses ContentLambda mode 3.
            Menus.dropdownMenu(smoothingChanged, (Function0) smoothingPickerValue, null, 0L, null, null, null, 0L, 0.0F, ComposableLambdaKt.composableLambda(composer, 1909585344, true, new ContentLambda(smoothingValues, smoothingState, settingsCopy4 = settingsCopy3, onChangeCopy2, rowsCopy3 = rowsCopy2, metricKeyCopy2, 3)), composer, 48);
            // Closes the smoothing box, then the smoothing row.
            composer.endNode();
            composer.endNode();
            String unitsLabel = StringResources_androidKt.stringResource(R.string.data_view_label_units, composer, 0);
            // Selected units value, checked against the UnitType constants below.
            Enum unitsSelected = settingsCopy4.units;
            List unitsValues = ArraysKt.toList(UnitType.values());
            ChartOption unitsOption = ChartOption.units;
            // The units row's own open flag.
            Object unitsStateValue = composer.rememberedValue();
            if (unitsStateValue == empty) {
                unitsStateValue = CompletionUtil.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(unitsStateValue);
            }
            MutableState unitsState = (MutableState) unitsStateValue;
            // A value missing from UnitType constants falls back to the first.
            if (!unitsValues.contains(unitsSelected)) {
                unitsSelected = (Enum) CollectionsKt.first(unitsValues);
            }
            Modifier unitsFill = SizeKt.fillMaxWidth(companion, 1.0F);
            Object unitsLambdaValue = composer.rememberedValue();
            if (unitsLambdaValue == empty) {
                unitsLambdaValue = new StateLambda(unitsState, 0);
                composer.updateRememberedValue(unitsLambdaValue);
            }
            // Clickable padded row bound to the units flag's mode-0 lambda.
            Modifier unitsModifier = PaddingModifiers.padding(ClickableModifiers.clickable(unitsFill, false, null, (Function0) unitsLambdaValue, 15), 0.0F, 2.0F, 1);
            MeasurePolicy unitsLayout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
            int unitsHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap unitsLocals = composer.getCurrentCompositionLocalMap();
            Modifier unitsMaterialized = ComposedModifierKt.materializeModifier(composer, unitsModifier);
            Function0 unitsNode = ComposeUiNode.Companion.getConstructor();
            // Opens the units row node, the last picker row.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(unitsNode);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, unitsLayout);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, unitsLocals);
            Integer unitsHashBoxed = unitsHash;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, unitsHashBoxed);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, unitsMaterialized);
            TextComposable.Text(unitsLabel, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            MeasurePolicy unitsMeasure = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int unitsHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap unitsLocals2 = composer.getCurrentCompositionLocalMap();
            Modifier unitsMaterialized2 = ComposedModifierKt.materializeModifier(composer, companion);
            Function0 unitsNode2 = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(unitsNode2);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, unitsMeasure);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, unitsLocals2);
            Integer unitsHashBoxed2 = unitsHash2;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, unitsHashBoxed2);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, unitsMaterialized2);
            Object unitsIconValue = composer.rememberedValue();
            if (unitsIconValue == empty) {
                unitsIconValue = new StateLambda(unitsState, 1);
                composer.updateRememberedValue(unitsIconValue);
            }
            // Button content for the units row; it takes ChartOption.units and the selected
            // constant.
            Buttons.textButton((Function0) unitsIconValue, companion, false, null, null, null, ComposableLambdaKt.composableLambda(composer, 808940840, true, new OptionLambda(unitsOption, unitsSelected, 0)), composer, 805306374, 508);
            boolean unitsChanged = CompletionUtil.getValue(unitsState);
            Object unitsPickerValue = composer.rememberedValue();
            if (unitsPickerValue == empty) {
                unitsPickerValue = new StateLambda(unitsState, 2);
                composer.updateRememberedValue(unitsPickerValue);
            }
            ActionCallback onChangeCopy3;
            String metricKeyCopy3;
            MetricSettings settingsCopy5;
            List rowsCopy4;
            // The units menu uses ContentLambda mode 0. The locals assigned here feed the show
            // max/min rows below.
            Menus.dropdownMenu(unitsChanged, (Function0) unitsPickerValue, null, 0L, null, null, null, 0L, 0.0F, ComposableLambdaKt.composableLambda(composer, 1909585344, true, new ContentLambda(unitsValues, unitsState, settingsCopy5 = settingsCopy4, onChangeCopy3 = onChangeCopy2, rowsCopy4 = rowsCopy3, metricKeyCopy3 = metricKeyCopy, 0)), composer, 48);
            // Closes the units box, then the units row.
            composer.endNode();
            composer.endNode();
            Modifier showMaxFill = SizeKt.fillMaxWidth(companion, 1.0F);
            // Five keys, including the settings, decide whether the show-max row lambda is
            // rebuilt. All of the changed calls run because of the bitwise OR.
            boolean showChanged = composer.changed(onChangeCopy3) | composer.changedInstance(rowsCopy4) | composer.changed(metricKeyCopy3) | composer.changed(chartConfig) | composer.changed(settingsCopy5);
            Object showRemembered = composer.rememberedValue();
            Object showLambdaValue;
            // Reuses the stored lambda only when no key changed and a value was stored before.
            if (!showChanged && showRemembered != empty) {
                showLambdaValue = showRemembered;
            } else {
                MetricSettings settingsLocal;
                ActionCallback onChangeLocal2;
                List rowsLocal;
                String metricKeyLocal2;
                // Mode 0 of MinMaxLambda handles the show-max row. The show-min row builds mode 1
                // with the same captures.
                showLambdaValue = new MinMaxLambda(settingsLocal = settingsCopy5, chartConfig, onChangeLocal2 = onChangeCopy3, rowsLocal = rowsCopy4, metricKeyLocal2 = metricKeyCopy3, 0);
                metricKeyCopy3 = metricKeyLocal2;
                rowsCopy4 = rowsLocal;
                onChangeCopy3 = onChangeLocal2;
                settingsCopy5 = settingsLocal;
                composer.updateRememberedValue(showLambdaValue);
            }
            // The whole row is clickable, so tapping the label runs the row lambda. The checkbox
            // has its own handler.
            Modifier showRow = ClickableModifiers.clickable(showMaxFill, false, null, (Function0) showLambdaValue, 15);
            int metricIndexValue = this.metricIndex;
            // The tag is built from the metric index; for example, index 2 gives
            // "data_view_metric_show_max_row_2".
            Modifier showMaxModifier = TestTagKt.testTag(showRow, "data_view_metric_show_max_row_" + metricIndexValue);
            MeasurePolicy showMaxLayout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
            int showMaxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap showMaxLocals = composer.getCurrentCompositionLocalMap();
            Modifier showMaxMaterialized = ComposedModifierKt.materializeModifier(composer, showMaxModifier);
            Function0 showMaxNode = ComposeUiNode.Companion.getConstructor();
            // Opens the show-max row. It has no box, so a single endNode closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(showMaxNode);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, showMaxLayout);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, showMaxLocals);
            Integer showMaxHashBoxed = showMaxHash;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, showMaxHashBoxed);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, showMaxMaterialized);
            TextComposable.Text(StringResources_androidKt.stringResource(R.string.data_view_label_show_max, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            // Read straight from the settings, with no local state. The checkbox changes only when
            // a new settings object arrives in a later instance.
            boolean showMax = settingsCopy5.showMax;
            Modifier showMaxCheckbox = TestTagKt.testTag(companion, "data_view_metric_show_max_checkbox_" + metricIndexValue);
            // Same keys as the row lambda except the settings, which the checkbox lambda does not
            // capture.
            boolean checkboxChanged = composer.changed(onChangeCopy3) | composer.changedInstance(rowsCopy4) | composer.changed(metricKeyCopy3) | composer.changed(chartConfig);
            Object checkboxValue = composer.rememberedValue();
            if (checkboxChanged || checkboxValue == empty) {
                // Mode 0 of CheckboxLambda serves show max. As a Function1 it is handed the
                // checkbox's new value.
                checkboxValue = new CheckboxLambda(chartConfig, onChangeCopy3, rowsCopy4, metricKeyCopy3, 0);
                composer.updateRememberedValue(checkboxValue);
            }
            // Checkbox tagged with the metric index, such as
            // "data_view_metric_show_max_checkbox_2" for index 2.
            Checkboxes.checkbox(showMax, (Function1) checkboxValue, showMaxCheckbox, false, null, composer, 0, 56);
            // Closes the show-max row.
            composer.endNode();
            Modifier minFill = SizeKt.fillMaxWidth(companion, 1.0F);
            // Same five keys as the show-max row, evaluated again for the show-min row's own slot.
            boolean minChanged = composer.changed(onChangeCopy3) | composer.changedInstance(rowsCopy4) | composer.changed(metricKeyCopy3) | composer.changed(chartConfig) | composer.changed(settingsCopy5);
            Object minRemembered = composer.rememberedValue();
            String minMetricKey;
            // minMetricKey is assigned on both paths, so the checkbox keys below always see the
            // current metric key.
            if (!minChanged && minRemembered != empty) {
                minMetricKey = metricKeyCopy3;
            } else {
                ChartConfig chartConfigLocal;
                ActionCallback onChangeLocal3;
                MetricSettings settingsLocal2;
                List rowsLocal2;
                // Mode 1 of MinMaxLambda, with the same captures as the show-max row.
                MinMaxLambda minLambda = new MinMaxLambda(settingsLocal2 = settingsCopy5, chartConfigLocal = chartConfig, onChangeLocal3 = onChangeCopy3, rowsLocal2 = rowsCopy4, minMetricKey = metricKeyCopy3, 1);
                rowsCopy4 = rowsLocal2;
                settingsCopy5 = settingsLocal2;
                onChangeCopy3 = onChangeLocal3;
                chartConfig = chartConfigLocal;
                composer.updateRememberedValue(minLambda);
                minRemembered = minLambda;
            }
            // Clickable show-min row with its index-based tag; for example, index 2 gives
            // "data_view_metric_show_min_row_2".
            Modifier showMinRow = TestTagKt.testTag(ClickableModifiers.clickable(minFill, false, null, (Function0) minRemembered, 15), "data_view_metric_show_min_row_" + metricIndexValue);
            MeasurePolicy showMinLayout = RowKt.rowMeasurePolicy(rowArrangement, centerAlignment, composer, 54);
            int showMinHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap showMinLocals = composer.getCurrentCompositionLocalMap();
            Modifier showMinMaterialized = ComposedModifierKt.materializeModifier(composer, showMinRow);
            Function0 showMinNode = ComposeUiNode.Companion.getConstructor();
            // Opens the show-min row, the last child of the column.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(showMinNode);
            } else {
                composer.useNode();
            }
            UpdaterOps.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, showMinLayout);
            UpdaterOps.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, showMinLocals);
            Integer showMinHashBoxed = showMinHash;
            UpdaterOps.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, showMinHashBoxed);
            UpdaterOps.apply(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            UpdaterOps.set(ComposeUiNode.Companion.getSetModifier(), composer, showMinMaterialized);
            TextComposable.Text(StringResources_androidKt.stringResource(R.string.data_view_label_show_min, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            // Taken from the settings like showMax, so it shows only the stored value.
            boolean showMin = settingsCopy5.showMin;
            Modifier showMinCheckbox = TestTagKt.testTag(companion, "data_view_metric_show_min_checkbox_" + metricIndexValue);
            // Keys on minMetricKey, which holds the same reference as the metric key captured by
            // the show-min row lambda.
            boolean minCheckboxChanged = composer.changed(onChangeCopy3) | composer.changedInstance(rowsCopy4) | composer.changed(minMetricKey) | composer.changed(chartConfig);
            Object minCheckboxValue = composer.rememberedValue();
            if (minCheckboxChanged || minCheckboxValue == empty) {
                // Mode 1 of CheckboxLambda serves show min.
                minCheckboxValue = new CheckboxLambda(chartConfig, onChangeCopy3, rowsCopy4, minMetricKey, 1);
                composer.updateRememberedValue(minCheckboxValue);
            }
            Checkboxes.checkbox(showMin, (Function1) minCheckboxValue, showMinCheckbox, false, null, composer, 0, 56);
            // Closes the show-min row.
            composer.endNode();
            // Closes the column node opened at the top. Every node started above must be ended
            // before this one.
            composer.endNode();
        } else {
            // Keeps the previous output of this group unchanged when nothing needs to be redone.
            composer.skipToGroupEnd();
        }
        // Kotlin's Unit singleton, the value a Function3 body that produces nothing returns.
        return Unit.INSTANCE;
    }
}
