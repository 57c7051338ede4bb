/*
 * Composable menu content that emits one action item per entry in values, labelled by the labeler.
 * Each item's click handler is an ActionRunnable bound to that entry together with the shared
 * state, settings, callback, rows and metric key.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The aggregation menu: one item per value, each choosing it for the metric. */
public final class ListContentLambda implements Function3<Object, Object, Object, Object> {
    public final List values;
    public final EnumLabeler labeler;
    public final MutableState state;
    public final MetricSettings settings;
    public final ActionCallback onChange;
    public final List rows;
    public final String metricKey;

    public ListContentLambda(List values, EnumLabeler labeler, MutableState state, MetricSettings settings,
            ActionCallback onChange, List rows, String metricKey) {
        this.values = values;
        this.labeler = labeler;
        this.state = state;
        this.settings = settings;
        this.onChange = onChange;
        this.rows = rows;
        this.metricKey = metricKey;
    }

    @Override
    public final Object invoke(Object scope, Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // Items appear in list order, and an empty list emits no items. Each entry must be an Enum
        // or the cast throws ClassCastException, and a new runnable is made for every item on
        // every run.
        for (Object value : values) {
            MenuItems.action(labeler.label((Enum) value),
                    new ActionRunnable((Enum) value, state, settings, onChange, rows, metricKey, 0), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
