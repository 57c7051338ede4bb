/*
 * Builds the range display menu as composable content. Each call walks values in list order and
 * emits one menu action per value, labelled through ChartOption.rangeDisplay. The action for each
 * item is a ConfigUpdateAction carrying that value together with the seven other captured fields.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The range display menu: one item per value, each choosing it for the chart and the metric. */
public final class RangeContentLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Each element is cast to Enum when used, so a non-enum entry throws ClassCastException, and
     * an empty list yields an empty menu.
     */
    public final List values;
    public final MutableState state;
    public final ActionCallback onRefresh;
    public final ChartConfig chartConfig;
    public final MetricSettings settings;
    public final ActionCallback onChange;
    public final List rows;
    public final String metricKey;

    public RangeContentLambda(List values, MutableState state, ActionCallback onRefresh, ChartConfig chartConfig,
            MetricSettings settings, ActionCallback onChange, List rows, String metricKey) {
        this.values = values;
        this.state = state;
        this.onRefresh = onRefresh;
        this.chartConfig = chartConfig;
        this.settings = settings;
        this.onChange = onChange;
        this.rows = rows;
        this.metricKey = metricKey;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The items are emitted on every invocation, with no skip check on the change flags.
        for (Object value : values) {
            MenuItems.action(ChartOption.rangeDisplay.label((Enum) value),
                    new ConfigUpdateAction((Enum) value, state, onRefresh, chartConfig, settings, onChange, rows, metricKey),
                    composer, 0);
        }
        return Unit.INSTANCE;
    }
}
