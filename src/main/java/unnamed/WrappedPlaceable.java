/*
 * Measurable that hands all intrinsic-size queries and measurement to the wrapped node's
 * measurePolicy. Each call passes this object plus the placeable its coordinator wraps. The policy
 * and coordinator are read again on every call, so changes to the wrapped node take effect at
 * once. measure applies the policy's result to this object and returns it.
 */
package unnamed;

public final class WrappedPlaceable extends PlaceableBase {
    public final WrapperNode wrapped;

    public WrappedPlaceable(WrapperNode wrapped) {
        super(wrapped);
        this.wrapped = wrapped;
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        WrapperNode wrapped = this.wrapped;
        WrapperMeasurePolicy measurePolicy = wrapped.measurePolicy;
        NodeCoordinator coordinator = wrapped.coordinator;
        PlaceableBase placeable = coordinator.getWrappedPlaceable();
        // The cross-axis size is forwarded as given: width queries take a height and height
        // queries take a width.
        return measurePolicy.minIntrinsicWidth(this, placeable, height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        WrapperNode wrapped = this.wrapped;
        WrapperMeasurePolicy measurePolicy = wrapped.measurePolicy;
        NodeCoordinator coordinator = wrapped.coordinator;
        PlaceableBase placeable = coordinator.getWrappedPlaceable();
        return measurePolicy.minIntrinsicHeight(this, placeable, width);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        WrapperNode wrapped = this.wrapped;
        WrapperMeasurePolicy measurePolicy = wrapped.measurePolicy;
        NodeCoordinator coordinator = wrapped.coordinator;
        PlaceableBase placeable = coordinator.getWrappedPlaceable();
        return measurePolicy.maxIntrinsicWidth(this, placeable, height);
    }

    @Override
    public final Placeable measure(long constraints) {
        // Constraints are checked before the policy sees them.
        checkMeasureConstraints(constraints);
        new Constraints(constraints);
        WrapperNode wrapped = this.wrapped;
        WrapperMeasurePolicy measurePolicy = wrapped.measurePolicy;
        NodeCoordinator coordinator = wrapped.coordinator;
        PlaceableBase placeable = coordinator.getWrappedPlaceable();
        // The policy's result is written into this placeable, so the returned object is always
        // this one.
        PlaceableBase.applyMeasureResult(this, measurePolicy.measure(this, placeable, constraints));
        return this;
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        WrapperNode wrapped = this.wrapped;
        WrapperMeasurePolicy measurePolicy = wrapped.measurePolicy;
        NodeCoordinator coordinator = wrapped.coordinator;
        PlaceableBase placeable = coordinator.getWrappedPlaceable();
        return measurePolicy.maxIntrinsicHeight(this, placeable, width);
    }

    @Override
    public final int get(AlignmentLine line) {
        // The computed position is checked against the line before it is returned.
        int position = AlignmentUtil.calculateAlignment(this, line);
        AlignmentChecks.check(position, line);
        return position;
    }
}
