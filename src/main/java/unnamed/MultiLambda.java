package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The "show data points" checkbox's onCheckedChange (MergedLambda case 9, moved): the settings with the new value. */
public final class MultiLambda implements Function1<Object, Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
                    ((DataViewState) first).invoke(DataViewState.copyWith((ChartConfig) second, null, null, (Boolean) arg, null, null, null, 2031));
                    return Unit.INSTANCE;
    }
}
