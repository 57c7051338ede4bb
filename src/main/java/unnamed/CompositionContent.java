/*
 * This callback takes a composer and an int flag word. When the composer's S check passes, it
 * builds a lambda from placeholder and transition, reads a color through oq.e, and passes these to
 * u3.a along with the stored start, end, shape and timing values. Otherwise it calls V. The result
 * is always ey2.a.
 */
package unnamed;

public final class CompositionContent implements xn0 {
    public final xn0 start;
    public final xn0 end;
    public final xe2 shape;
    public final long enterDuration;
    public final long enterDelay;
    public final long exitDelay;
    public final long exitDuration;
    public final xn0 placeholder;
    public final fs transition;

    public CompositionContent(xn0 start, xn0 end, xe2 shape, long enterDuration, long enterDelay, long exitDelay, long exitDuration, xn0 placeholder, fs transition) {
        this.start = start;
        this.end = end;
        this.shape = shape;
        this.enterDuration = enterDuration;
        this.enterDelay = enterDelay;
        this.exitDelay = exitDelay;
        this.exitDuration = exitDuration;
        this.placeholder = placeholder;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ro0 composer = (ro0) obj;

        int intValue = ((Number) obj2).intValue();
        // S receives bit 0 of the flags and whether the low two bits differ from 2. For example,
        // flags 3 gives (1, true), while flags 2 gives (0, false) and leads to the V branch.
        if(composer.S(intValue & 1, (intValue & 3) != 2)) {
            fs lambda2 = tl1.K(1367541877, new s3(placeholder, transition, 1), composer);
            long color = oq.e(e60.D, composer);
            long exitDuration = this.exitDuration;
            u3.a(lambda2, null, this.start, this.end, this.shape, enterDuration, color, enterDelay, exitDelay, exitDuration, composer, 6);
        }
        else {
            composer.V();
        }
        return ey2.a;
    }
}
