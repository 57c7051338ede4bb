/*
 * Builds a Length from a raw number tagged with the METERS unit.
 */
package unnamed;

public final class LengthKt {
    public static Length meters(double value) {
        return new Length(value, LengthUnit.METERS);
    }
}
