/*
 * Describes a graphics layer with a fixed elevation of 3.0, an outline shape, a clip flag, and
 * ambient and spot shadow colors, and turns that description into a LayerBlockNode. create builds
 * a node whose layer block wraps this element; update swaps in a fresh block and, if the node is
 * attached, passes it to the wrapped node right away. equals, hashCode and toString all cover the
 * same four fields plus the constant elevation.
 */
package unnamed;

public final class ShadowGraphicsLayerElement extends NodeElement {

    public final OutlineShape shape;

    public final long ambientColor;
    public final long spotColor;
    public final boolean clip;

    public ShadowGraphicsLayerElement(OutlineShape shape, boolean clip, long ambientColor, long spotColor) {
        this.shape = shape;
        this.clip = clip;
        this.ambientColor = ambientColor;
        this.spotColor = spotColor;
    }

    @Override
    public UiNode create() {
        // The layer block is an IndexedLambda built from 25 and this element.
        return new LayerBlockNode(new IndexedLambda(25, this));
    }

    @Override
    public void update(UiNode node) {
        LayerBlockNode layerNode = (LayerBlockNode) node;
        layerNode.layerBlock = new IndexedLambda(25, this);
        // A detached node only stores the new block, while an attached one also hands it to the
        // wrapped node, passing true.
        if (layerNode.node.isAttached) {
            ModifierNode wrappedNode = UiUtils.requireCoordinator(layerNode, 2).wrapped;
            if (wrappedNode != null) {
                wrappedNode.updateLayerBlock(layerNode.layerBlock, true);
            }
        }
    }

    @Override
    public int hashCode() {
        // Elevation is the constant 3.0f, so its hash adds the same seed to every instance; only
        // shape, clip and the two colors change the result.
        int seed = Float.hashCode(3.0f) * 31;
        int withClip = LogMessage.hashBoolean((this.shape.hashCode() + seed) * 31, 31, this.clip);
        int colorSeed = ColorValue.defaultValue;
        int withAmbient = LogMessage.hashLong(withClip, 31, this.ambientColor);
        return Long.hashCode(this.spotColor) + withAmbient;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShadowGraphicsLayerElement)) {
            return false;
        }
        ShadowGraphicsLayerElement shadowGraphicsLayerElement = (ShadowGraphicsLayerElement) other;
        // The elevation check compares 3.0f with itself and always passes, so equality rests on
        // shape, clip and both colors.
        return DimensionValue.areEqual(3.0f, 3.0f) && ObjectsKt.areEqual(this.shape, shadowGraphicsLayerElement.shape) && this.clip == shadowGraphicsLayerElement.clip && ColorValue.areEqual(this.ambientColor, shadowGraphicsLayerElement.ambientColor) && ColorValue.areEqual(this.spotColor, shadowGraphicsLayerElement.spotColor);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ShadowGraphicsLayerElement(elevation=");
        builder.append((Object) DimensionValue.describe(3.0f));
        builder.append(", shape=");
        builder.append(this.shape);
        builder.append(", clip=");
        builder.append(this.clip);
        builder.append(", ambientColor=");
        // appendValue writes the ambient color followed by the spotColor label, so the spot
        // color's description is appended directly after.
        LogMessage.appendValue(this.ambientColor, builder, ", spotColor=");
        return builder.append((Object) ColorValue.describe(this.spotColor)).append(')').toString();
    }
}
