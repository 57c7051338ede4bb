/*
 * Coroutine body that keeps a chart's selected period valid against a list of available periods,
 * working through shared MutableState slots. configState holds the ChartConfig, savedPeriod the
 * period pushed aside by a fallback, fallbackPeriod the period put in its place, and loadedState a
 * ChartSnapshot read when restoring. invoke builds a fresh copy through create and runs
 * invokeSuspend once with Unit; no step in it suspends.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DateRangeSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean editing;
    public final List availablePeriods;
    public final MutableState configState;
    public final MutableState savedPeriod;
    public final MutableState fallbackPeriod;
    public final MutableState loadedState;

    public DateRangeSuspendLambda(boolean editing, List availablePeriods, MutableState configState,
            MutableState savedPeriod, MutableState fallbackPeriod, MutableState loadedState,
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
        // A new instance is run each time, so this object's captured states are shared with the
        // copy, never consumed.
        DateRangeSuspendLambda lambda = (DateRangeSuspendLambda) create(coroutineScope, (Continuation) second);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState fallbackPeriod = this.fallbackPeriod;
        MutableState loadedState = this.loadedState;
        return new DateRangeSuspendLambda(editing, availablePeriods, configState, savedPeriod, fallbackPeriod,
                loadedState, continuation);
    }

    // While not editing, an unavailable period falls back to 30 days and the previous one is kept;
    // once editing ends, the kept period is restored if it is available again.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        boolean editing = this.editing;
        Unit unit = Unit.INSTANCE;
        List availablePeriods = this.availablePeriods;
        MutableState savedPeriod = this.savedPeriod;
        MutableState configState = this.configState;
        MutableState fallbackPeriod = this.fallbackPeriod;
        if (!editing) {
            if (!availablePeriods.contains(((ChartConfig) configState.getValue()).period)) {
                // The period is saved only when nothing is saved yet, so repeated fallbacks keep
                // the first displaced period rather than overwriting it.
                if ((TimeRange) savedPeriod.getValue() == null) {
                    savedPeriod.setValue(((ChartConfig) configState.getValue()).period);
                }
                TimeRange fallback = TimeRange.DAYS_30;
                fallbackPeriod.setValue(fallback);
                configState.setValue(DataViewState.copyWith((ChartConfig) configState.getValue(), fallback, null,
                        false, null, null, null, 2045));
                return unit;
            }
            // A fallback is on record but the config has since moved to another period, so both
            // slots are cleared and nothing will be restored.
            if ((TimeRange) fallbackPeriod.getValue() != null
                    && ((ChartConfig) configState.getValue()).period != (TimeRange) fallbackPeriod.getValue()) {
                savedPeriod.setValue(null);
                fallbackPeriod.setValue(null);
            }
            return unit;
        }
        TimeRange saved = (TimeRange) savedPeriod.getValue();
        // Restores only if a period was saved and the config still sits on the fallback. Example:
        // period P becomes unavailable, leaving saved = P, fallback = DAYS_30 and config =
        // DAYS_30; later, with editing set, a loaded snapshot on P and P in the list, the config
        // is set back to P.
        if (saved != null && (TimeRange) fallbackPeriod.getValue() != null
                && ((ChartConfig) configState.getValue()).period == (TimeRange) fallbackPeriod.getValue()) {
            ChartSnapshot snapshot = (ChartSnapshot) loadedState.getValue();
            if (snapshot.config.period == saved && availablePeriods.contains(saved)) {
                configState.setValue(DataViewState.copyWith((ChartConfig) configState.getValue(), saved, null,
                        false, null, null, null, 2045));
            }
        }
        // With editing set, both slots are cleared whether or not the restore happened.
        savedPeriod.setValue(null);
        fallbackPeriod.setValue(null);
        return unit;
    }
}
