/*
 * A double measured in a ScaleUnit. Comparison and equality use the raw values when the units
 * match, and otherwise the normalized values, that is value times the unit's factor. For example,
 * with factors 1000 and 1, the values 1.5 and 1500 compare equal. Hashing always uses the
 * normalized value, so values that are equal across units hash alike. The static map byUnit holds
 * one zero value per unit.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ScaledValue implements Comparable {
    public static final Companion Companion = new Companion();
    /**
     * Keys follow the declaration order of ScaleUnit.values(), and each maps to a 0.0 value in
     * that unit.
     */
    public static final LinkedHashMap byUnit;
    public final ScaleUnit unit;
    public final double value;

    static {
        ScaleUnit[] units = ScaleUnit.values();
        int capacity = MapsKt.mapCapacity(units.length);
        // Capacity is never below 16, so small unit sets still get the default table size.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (ScaleUnit scaleUnit : units) {
            linkedHashMap.put(scaleUnit, new ScaledValue(0.0d, scaleUnit));
        }
        byUnit = linkedHashMap;
    }

    public ScaledValue(double d, ScaleUnit unit) {
        this.value = d;
        this.unit = unit;
    }

    public final double getNormalized() {
        return this.unit.getFactor() * this.value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        ScaledValue other = (ScaledValue) obj;
        return this.unit == other.unit ? Double.compare(this.value, other.value) : Double.compare(getNormalized(), other.getNormalized());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScaledValue)) {
            return false;
        }
        ScaledValue scaledValue = (ScaledValue) obj;
        return this.unit == scaledValue.unit ? this.value == scaledValue.value : getNormalized() == scaledValue.getNormalized();
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(getNormalized());
    }

    @Override
    public final String toString() {
        // Prints the raw value, not the normalized one, then a space and the unit symbol, for
        // example "1.5 km" if the symbol is "km".
        return this.value + " " + this.unit.getSymbol();
    }
}
