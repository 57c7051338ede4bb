/*
 * Composable menu content that emits one menu item for each entry of values. Each item is labelled
 * by the chosen ChartOption and wired to an ActionRunnable that carries the same state, settings,
 * callback, rows and metric key.
 */
package unnamed.metric;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import unnamed.ActionCallback;
import unnamed.ActionRunnable;
import unnamed.ChartOption;
import unnamed.MenuItems;
import unnamed.MetricSettings;

/**
 * A metric setting's menu (MetricSettingsContent's 7-argument ContentLambda, not unnamed.ContentLambda): one item per
 * value; variant 1 is the bucket size, 2 the y axis, 3 the smoothing, 0 the units.
 */
public final class ContentLambda implements Function3<Object, Object, Object, Object> {
    public final List values;
    public final MutableState state;
    public final MetricSettings settings;
    public final ActionCallback onChange;
    public final List rows;
    public final String metricKey;
    public final int variant;

    public ContentLambda(List values, MutableState state, MetricSettings settings, ActionCallback onChange, List rows,
            String metricKey, int variant) {
        this.values = values;
        this.state = state;
        this.settings = settings;
        this.onChange = onChange;
        this.rows = rows;
        this.metricKey = metricKey;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Any variant other than 1, 2 or 3 falls to units. Example: variant 2 picks yAxis and
        // builds each runnable with class 3, while variant 0 picks units and class 1.
        ChartOption option = variant == 1 ? ChartOption.bucketSize
                : variant == 2 ? ChartOption.yAxis : variant == 3 ? ChartOption.smoothing : ChartOption.units;
        // Items appear in the order of values, and an empty list emits no items. Every entry must
        // be an Enum, or the casts below throw ClassCastException.
        for (Object value : values) {
            // ActionRunnable's classes: 1 units, 2 bucket size, 3 y axis, 4 (its default) smoothing.
            MenuItems.action(option.label((Enum) value),
                    new ActionRunnable((Enum) value, state, settings, onChange, rows, metricKey, variant == 0 ? 1 : variant + 1),
                    composer, 0);
        }
        return Unit.INSTANCE;
    }
}
