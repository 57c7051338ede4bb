/*
 * Runs one of five selection actions picked by classId. Each action pairs the stored enum value
 * with the navigator in an ActionCallback. It passes that callback, the listener function, the
 * tracer list and the view id to CompletionUtil.dispatchAll, and then sets the shared $isActive
 * state to false. All inputs are fixed by the constructor, and run only reads them, so repeated
 * calls rebuild and dispatch an equal callback each time.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One class serves several UI actions. The branch is chosen by classId and not by subclassing, so
 * classId and the runtime type of $st must agree.
 */
public final class ActionRunnable implements Action {
    public final int classId;
    public final MutableState $isActive;
    public final Function1 $onAction;
    /**
     * Declared as a plain Enum and cast in run. A value whose type does not match the branch for
     * classId fails with ClassCastException before anything is dispatched.
     */
    public final Enum $st;
    public final List $tracers;
    public final String $viewId;
    public final MetricSettings navigator;

    public ActionRunnable(Enum st, MutableState mutableViewState, MetricSettings navigator, Function1 actionScope, List list, String str, int i) {
        this.classId = i;
        this.$st = st;
        this.$isActive = mutableViewState;
        this.navigator = navigator;
        this.$onAction = actionScope;
        this.$tracers = list;
        this.$viewId = str;
    }

    @Override // unnamed.Action
    public final Object run() {
        // Branch mapping is 0 to AggregationType with callback code 2, 1 to UnitType with code 7,
        // 2 to BucketSize with code 4, and 3 to AxisScaleMode with code 5. Any other classId, for
        // example 4 or -1, falls to SmoothingMode with code 6. The flag is cleared only after
        // dispatchAll returns, so an exception thrown there leaves $isActive unchanged.
        switch (this.classId) {
            case 0:
                CompletionUtil.dispatchAll(this.$onAction, this.$tracers, this.$viewId, new ActionCallback(2, this.navigator, (AggregationType) this.$st));
                this.$isActive.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                CompletionUtil.dispatchAll(this.$onAction, this.$tracers, this.$viewId, new ActionCallback(7, this.navigator, (UnitType) this.$st));
                this.$isActive.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                CompletionUtil.dispatchAll(this.$onAction, this.$tracers, this.$viewId, new ActionCallback(4, this.navigator, (BucketSize) this.$st));
                this.$isActive.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                CompletionUtil.dispatchAll(this.$onAction, this.$tracers, this.$viewId, new ActionCallback(5, this.navigator, (AxisScaleMode) this.$st));
                this.$isActive.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                CompletionUtil.dispatchAll(this.$onAction, this.$tracers, this.$viewId, new ActionCallback(6, this.navigator, (SmoothingMode) this.$st));
                this.$isActive.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
