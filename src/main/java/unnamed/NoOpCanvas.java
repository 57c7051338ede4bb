/*
 * Implements the gm canvas calls with bodies that each throw UnsupportedOperationException, so any
 * use of this canvas fails at its first call instead of quietly doing nothing. It holds no state,
 * and INSTANCE is one shared object that any caller can pass wherever a gm value is required.
 */
package unnamed;

// Canvas that rejects every drawing and transform call.
public final class NoOpCanvas implements gm {

    /**
     * With no fields there is nothing to keep per caller, so this single instance serves
     * everywhere.
     */
    public static final NoOpCanvas INSTANCE = new NoOpCanvas();

    @Override
    public final void a(z7 path, o8 paint) {
        // Throws before reading its arguments, so null path or paint values end in the same
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void b(float x, float y) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void c(float degrees) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void d(float radius, long center, o8 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void e(z7 path, long size, long size2, long offset, o8 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void f(float left, float top, float right, float bottom, int clipOp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void g(float sx, float sy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void h(x8 rect, o8 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void i() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void j(float cx, float cy, float rx, float ry, float startAngle, float sweepAngle, o8 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void l() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void m(long p, long p2, o8 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void n() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void o(w42 image, o8 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void p(float left, float top, float right, float bottom, o8 paint) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void q(float[] matrix) {
        // The matrix array is never read, so neither its length nor a null array changes the
        // outcome.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void r() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void s(x8 rect) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void t(float left, float top, float right, float bottom, float startAngle, float sweepAngle, o8 paint) {
        throw new UnsupportedOperationException();
    }
}
