/*
 * Subclasses of c11 that supply getLabel get it back as their toString.
 */
package unnamed;

public abstract class LabelledValue extends c11 {

    public static final s11 Companion = new s11();

    public abstract String getLabel();

    @Override
    public String toString() {
        return getLabel();
    }
}
