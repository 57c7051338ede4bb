package unnamed;

/** App callbacks run on a click, moved out of CaseSupplier: case 6 opens the feedback link. */
public final class AppCallbackLambda implements in0 {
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
                return ey2.a;
            default:
                throw new IllegalArgumentException("unknown case " + this.which);
        }
    }
}
