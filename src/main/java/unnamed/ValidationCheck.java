/*
 * Three small actions over two shared MutableStates, chosen by classId. Variant 0 clears the first
 * state and raises the second. Variant 1 reports whether a form is incomplete, reading the first
 * state as a ValidationState and the second as a WidgetViewState. The remaining variant raises the
 * second state only while the first is false. The stored values must therefore match the types
 * expected by the variant in use.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import android.text.TextUtils;

public final class ValidationCheck implements Action {
    public final int classId;
    public final MutableState $isCheckLegal;
    public final MutableState $stateWatch;

    public ValidationCheck(MutableState mutableViewState, MutableState mutableViewState2, int i) {
        this.classId = i;
        this.$isCheckLegal = mutableViewState;
        this.$stateWatch = mutableViewState2;
    }

    @Override // unnamed.Action
    public final Object run() {
        switch (this.classId) {
            case 0:
                this.$isCheckLegal.setValue(Boolean.FALSE);
                this.$stateWatch.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            // Returns true unless the text is non-empty, the widget state exists, its item list is
            // non-empty, and every item has a non-empty name. For example, items named "a" and ""
            // give true.
            case 1: {
                boolean incomplete;
                ValidationState validationState = (ValidationState) this.$isCheckLegal.getValue();
                WidgetViewState widgetViewState;
                List list;
                // The conditions are checked in order, so the widget state is not read at all when
                // the validation text is empty or null.
                if (validationState != null && !TextUtils.isEmpty(validationState.text)
                        && (widgetViewState = (WidgetViewState) this.$stateWatch.getValue()) != null
                        && !(list = widgetViewState.items).isEmpty()) {
                    // Incomplete as long as any entry has an empty name
                    incomplete = false;
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        DataTypeRef dataTypeRef = (DataTypeRef) it.next();
                        if (TextUtils.isEmpty(dataTypeRef.name)) {
                            incomplete = true;
                            break;
                        }
                    }
                } else {
                    incomplete = true;
                }
                // The flag is boxed, so run can return it as an Object.
                return CompletionUtil.boxResult(incomplete);
            }
            default:
                // Unboxing throws NullPointerException if the first state holds null. When it
                // holds true, nothing is changed.
                if (!((Boolean) this.$isCheckLegal.getValue()).booleanValue()) {
                    this.$stateWatch.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
