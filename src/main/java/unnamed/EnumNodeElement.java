/*
 * Modifier element that carries one ContentFunction3. create builds a new EnumNodeState holding
 * it, and update writes it onto an existing node, which must be an EnumNodeState. equals compares
 * the function by reference and hashCode uses that function's own hash, so equal elements always
 * have equal hashes.
 */
package unnamed;

final class EnumNodeElement extends ModifierNodeElement {

    public final ContentFunction3 kind;

    public EnumNodeElement(final ContentFunction3 fcontentframeupdater) {
        kind = fcontentframeupdater;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof EnumNodeElement)) {
            return false;
        } else {
            final EnumNodeElement enumnodeelement = (EnumNodeElement) obj;
            return kind == enumnodeelement.kind;
        }
    }

    @Override
    public final ModifierNode create() {
        EnumNodeState enumnodestate = new EnumNodeState();
        enumnodestate.kind = kind;
        return enumnodestate;
    }

    @Override
    public final void update(final ModifierNode modifiernode) {
        ((EnumNodeState) modifiernode).kind = kind;
    }

    @Override
    public final int hashCode() {
        return kind.hashCode();
    }
}
