/*
 * Wraps one result value and prints it as Removed[value], e.g. Removed[null] for a null value.
 */
package unnamed;

public final class RemovedResult {
    public final ResultValue value;

    public RemovedResult(ResultValue value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "Removed[" + value + "]";
    }
}
