package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** App callbacks run on a click, moved out of CaseSupplier: case 6 opens the feedback link. */
public final class AppCallbackLambda implements Function0 {
    public final int which;
    public final Object target;

    public AppCallbackLambda(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 6:
                ((LinkOpener) this.target).open("https://issues.example/tracker");
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("unknown case " + this.which);
        }
    }
}
