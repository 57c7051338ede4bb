/*
 * Placement step that works out the space left around a placeable, asks the owner's offsetFn for
 * an offset given that space and the layout direction, and places the placeable there.
 */
package unnamed;

public final class OffsetLayoutLambda implements Transform {
    public final OffsetLayoutOwner owner;
    public final int x;
    public final Placeable placeable;
    public final int y;
    public final Density density;

    public OffsetLayoutLambda(OffsetLayoutOwner owner, int x, Placeable placeable, int y, Density density) {
        this.owner = owner;
        this.x = x;
        this.placeable = placeable;
        this.y = y;
        this.density = density;
    }

    @Override
    public final Object invoke(Object value) {
        PlacementScope layout = (PlacementScope) value;
        BinaryFunction offsetFn = this.owner.offsetFn;
        Placeable placeable = this.placeable;
        int width = placeable.width;
        // A negative difference means the placeable is larger than the target in that axis.
        int remainingWidth = this.x - width;
        int height = placeable.height;
        // Packs the free space as (width, height) into one long.
        long packed = (long) remainingWidth << 32 | y - height & 0xffffffffL;
        // Example: x = 100, width 60, y = 50, height 20 gives 40 in the high half and 30 in the
        // low. Masking the low half with 0xffffffffL stops a negative height difference from
        // spilling sign bits into the width.
        PlacementScope.place(layout, placeable,
                ((PackedOffset) offsetFn.invoke(new PackedSize(packed), this.density.getLayoutDirection())).value);
        return Unit.INSTANCE;
    }
}
