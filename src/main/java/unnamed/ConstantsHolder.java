/*
 * Sets INITIAL_VALUE to zero and constructs one Bootstrap when the class loads.
 */
package unnamed;

public abstract class ConstantsHolder {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        new Bootstrap(0);

    }
}
