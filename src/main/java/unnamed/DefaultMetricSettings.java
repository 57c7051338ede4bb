package unnamed;

import kotlin.reflect.KClass;

/** A data source as a view's metric row with the default metric settings (ActionDispatcher case 7, moved). */
public final class DefaultMetricSettings implements Transform {
    public final HealthDataViewModel val;

    public DefaultMetricSettings(HealthDataViewModel viewModel) {
        this.val = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
            HealthDataViewModel viewModel = (HealthDataViewModel) val;
            KClass source = (KClass) p1;
            // Replaces the source's chart settings with fixed defaults: average over all time in
            // daily buckets.
            return viewModel.withSettings(source,
                  new MetricSettings(AggregationType.AVERAGE, TimeRange.ALL, BucketSize.DAY, AxisScaleMode.AUTO, SmoothingMode.OFF, UnitType.AUTO, true, false, ChartAxis.BAND));
    }
}
