/*
 * A subclass of ij2 that keeps a Throwable; a null cause throws at getClass() after super runs.
 */
package unnamed;

public final class ErrorWrapper extends ij2 {

    public final Throwable cause;

    public ErrorWrapper(Throwable cause, int flags) {
        super(flags);
        cause.getClass();
        this.cause = cause;
    }
}
