/*
 * An equality key for span styles built from packed color, background, decoration, letter-spacing
 * and baseline-shift values, an optional shadow array and a brush. Two keys match only when the
 * class is exact and every field matches. Shadows are compared by content, the brush by identity,
 * and two spacing fields by PackedEquality.sameValue, not by raw bits.
 */
package unnamed;

import java.util.Arrays;

public final class SpanStyleKey {
    public final long background;
    public final long baselineShift;
    public final Brush brush;
    public final long color;
    public final long decoration;
    public final long letterSpacing;
    public final float[] shadowValues;

    public SpanStyleKey(long j, long j2, long j3, long j4, long j5, float[] fArr, Brush brush) {
        this.color = j;
        this.background = j2;
        this.letterSpacing = j3;
        this.baselineShift = j4;
        this.decoration = j5;
        this.shadowValues = fArr;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals this key.
        if (obj == null || SpanStyleKey.class != obj.getClass()) {
            return false;
        }
        SpanStyleKey spanStyleKey = (SpanStyleKey) obj;
        // Color, background and decoration must match bit for bit. The two spacing values go
        // through PackedEquality.sameValue, so they may count as equal without identical bits.
        if (this.color == spanStyleKey.color && this.background == spanStyleKey.background && this.decoration == spanStyleKey.decoration && PackedEquality.sameValue(this.letterSpacing, spanStyleKey.letterSpacing) && PackedEquality.sameValue(this.baselineShift, spanStyleKey.baselineShift)) {
            float[] fArr = spanStyleKey.shadowValues;
            float[] fArr2 = this.shadowValues;
            // Compared by content. Two null arrays are equal, and null is never equal to an array.
            boolean sameShadows = Arrays.equals(fArr2, fArr);
            if (sameShadows) {
                // The brush is compared by reference, so equal but distinct brush objects make the
                // keys unequal.
                return this.brush == spanStyleKey.brush;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with multiplier 31, in the same order equals checks them. A null
        // shadow array contributes 0.
        int result = Long.hashCode(this.color) * 31;
        long j = this.background;
        int combined = ComposerHelper.combine(ComposerHelper.combine(ComposerHelper.combine(ComposerHelper.combine(result, 31, j), 31, this.decoration), 31, this.letterSpacing), 31, this.baselineShift);
        float[] fArr = this.shadowValues;
        // brush.hashCode() is called directly, so hashing needs a non-null brush even though
        // equals accepts null.
        return this.brush.hashCode() + ((combined + (fArr != null ? Arrays.hashCode(fArr) : 0)) * 31);
    }
}
