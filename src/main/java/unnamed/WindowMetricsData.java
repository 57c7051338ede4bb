/*
 * Pairs window bounds, held as a PendingPinEntry, with a density. Two constructors take either a
 * Rect or an existing entry.
 */
package unnamed;

import android.graphics.Rect;

public final class WindowMetricsData {
    public final PendingPinEntry _bounds;
    public final float density;

    public WindowMetricsData(Rect rect, float density) {
        PendingPinEntry bounds = new PendingPinEntry(rect);
        this._bounds = bounds;
        this.density = density;
    }

    /**
     * Builds a new Rect on every call, so callers can change the returned Rect without touching
     * the stored bounds.
     */
    public final Rect getBounds() {
        PendingPinEntry pendingPinEntry = this._bounds;
        return new Rect(pendingPinEntry.left, pendingPinEntry.top, pendingPinEntry.right, pendingPinEntry.bottom);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        Class cls = other != null ? other.getClass() : null;
        // Requires the exact class, so a subclass instance never counts as equal.
        if (!WindowMetricsData.class.equals(cls)) {
            return false;
        }
        WindowMetricsData windowMetricsData = (WindowMetricsData) other;
        if (!CommonUtil.areEqual(this._bounds, windowMetricsData._bounds)) {
            return false;
        }
        // Density is compared with ==, not Float.compare.
        return this.density == windowMetricsData.density;
    }

    @Override
    public final int hashCode() {
        // Example: a bounds hash of b and density d give b * 31 + Float.hashCode(d).
        return Float.hashCode(this.density) + (this._bounds.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return OutlineHelper.finishWithFloat(
                new StringBuilder("WindowMetrics(_bounds=").append(_bounds).append(", density="), density, ')');
    }

    public WindowMetricsData(PendingPinEntry _bounds, float density) {
        this._bounds = _bounds;
        this.density = density;
    }
}
