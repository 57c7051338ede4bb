/*
 * Base type that only stores the two-argument function passed to its constructor.
 */
package unnamed;

public abstract class ContextHolder {
    public final BinaryFunction handler;

    public ContextHolder(BinaryFunction binaryFunction) {
        this.handler = binaryFunction;
    }
}
