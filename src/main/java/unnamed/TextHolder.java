/*
 * Holds mutable text and returns itself as parent data, ignoring density and the incoming value.
 */
package unnamed;

public final class TextHolder extends ModifierNode implements ParentDataModifier {
    public String text;
    @Override
    public final Object modifyParentData(DensityScope density, Object value) {
        return this;
    }
}
