/*
 * Applies a stored axis setting to a chart config. run passes config and the axis to
 * DataViewState.copyWith and hands the resulting copy to onUpdate. It then builds an
 * ActionCallback from callbacks and the axis and dispatches it through CompletionUtil.dispatch
 * with onDismiss, tags and tag. Last, it sets expandedState to false. Every input is fixed at
 * construction, so each run repeats the same update.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigUpdateAction implements Action {

    /**
     * Declared as Enum but cast to ChartAxis in run, so an enum of any other type fails there with
     * ClassCastException.
     */
    public final Enum chartType;
    public final MutableState expandedState;
    public final Function1 onUpdate;
    public final ChartConfig config;
    public final MetricSettings callbacks;
    public final Function1 onDismiss;
    public final List tags;
    public final String tag;

    public ConfigUpdateAction(final Enum var, final MutableState expanded, final Function1 onUpdate, final ChartConfig config1, final MetricSettings auto_delete_auto_delete_page_blocking_callbacks, final Function1 onDismiss, final List tag1, final String task) {
        chartType = var;
        expandedState = expanded;
        this.onUpdate = onUpdate;
        config = config1;
        callbacks = auto_delete_auto_delete_page_blocking_callbacks;
        this.onDismiss = onDismiss;
        tags = tag1;
        tag = task;
    }

    @Override
    public final Object run() {
        ChartAxis chartType = (ChartAxis) this.chartType;
        ChartConfig pooo = DataViewState.copyWith(
                config,
                null,
                null,
                false,
                null,
                null,
                chartType,
                1023
        );

        onUpdate.invoke(pooo);
        ActionCallback actionrunnable = new ActionCallback(3, callbacks, chartType);

        CompletionUtil.dispatch(
                onDismiss,
                tags,
                tag,
                actionrunnable
        );

        expandedState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
