package unnamed;

import java.util.List;

/**
 * Coroutine body. create copies the captured states into a fresh instance for each run.
 */
public final class DateRangeSuspendLambda extends SuspendLambda implements BinaryFunction {
    public final boolean editing;
    public final List availablePeriods;
    public final MutableViewState configState;
    public final MutableViewState savedPeriod;
    public final MutableViewState fallbackPeriod;
    public final MutableViewState loadedState;

    public DateRangeSuspendLambda(boolean editing, List availablePeriods, MutableViewState configState,
            MutableViewState savedPeriod, MutableViewState fallbackPeriod, MutableViewState loadedState,
            Continuation continuation) {
        super(2, continuation);
        this.editing = editing;
        this.availablePeriods = availablePeriods;
        this.configState = configState;
        this.savedPeriod = savedPeriod;
        this.fallbackPeriod = fallbackPeriod;
        this.loadedState = loadedState;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        CoroutineScope coroutineScope = (CoroutineScope) first;
        // Each invoke runs a fresh instance once with Unit and returns Unit.
        DateRangeSuspendLambda lambda = (DateRangeSuspendLambda) create((Continuation) second, coroutineScope);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        MutableViewState fallbackPeriod = this.fallbackPeriod;
        MutableViewState loadedState = this.loadedState;
        return new DateRangeSuspendLambda(editing, availablePeriods, configState, savedPeriod, fallbackPeriod,
                loadedState, continuation);
    }

    // While not editing, an unavailable period falls back to 30 days and the previous one is kept;
    // once editing ends, the kept period is restored if it is available again.
    @Override
    public final Object invokeSuspend(Object result) {
        // If resumed with a failure, it is rethrown before any state is touched.
        ResultUtil.throwOnFailure(result);
        boolean editing = this.editing;
        Unit unit = Unit.INSTANCE;
        List availablePeriods = this.availablePeriods;
        MutableViewState savedPeriod = this.savedPeriod;
        MutableViewState configState = this.configState;
        MutableViewState fallbackPeriod = this.fallbackPeriod;
        if (!editing) {
            if (!availablePeriods.contains(((ChartConfig) configState.getValue()).period)) {
                // Only the first fallback saves the original period, so repeated fallbacks never
                // overwrite it.
                if ((DateRangePeriod) savedPeriod.getValue() == null) {
                    savedPeriod.setValue(((ChartConfig) configState.getValue()).period);
                }
                DateRangePeriod fallback = DateRangePeriod.DAYS_30;
                fallbackPeriod.setValue(fallback);
                configState.setValue(ChartConfig.copyWithDefaults((ChartConfig) configState.getValue(), fallback, null,
                        false, null, null, null, 2045));
                return unit;
            }
            // The user moved off the fallback period, so both are forgotten and nothing is
            // restored later.
            if ((DateRangePeriod) fallbackPeriod.getValue() != null
                    && ((ChartConfig) configState.getValue()).period != (DateRangePeriod) fallbackPeriod.getValue()) {
                savedPeriod.setValue(null);
                fallbackPeriod.setValue(null);
            }
            return unit;
        }
        DateRangePeriod saved = (DateRangePeriod) savedPeriod.getValue();
        // Restores only while still on the fallback period and only if the loaded snapshot's
        // period is the saved one and it is available again.
        if (saved != null && (DateRangePeriod) fallbackPeriod.getValue() != null
                && ((ChartConfig) configState.getValue()).period == (DateRangePeriod) fallbackPeriod.getValue()) {
            ChartSnapshot snapshot = (ChartSnapshot) loadedState.getValue();
            if (snapshot.config.period == saved && availablePeriods.contains(saved)) {
                configState.setValue(ChartConfig.copyWithDefaults((ChartConfig) configState.getValue(), saved, null,
                        false, null, null, null, 2045));
            }
        }
        // Cleared on every editing path, whether or not a restore happened.
        savedPeriod.setValue(null);
        fallbackPeriod.setValue(null);
        return unit;
    }
}
