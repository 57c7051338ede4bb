/*
 * Holds inset overrides keyed by single-bit type flags and dispatches them to subclass hooks. The
 * constructor caches the compat object's bounding rectangles for each of the ten flags from 1 to
 * 512. setInsets stores one value under every flag set in a mask. applyInsets combines slots 0 and
 * 1 with the compat object's own insets as fallbacks, passes the result to onDefaultInsets, and
 * then hands the values stored for 16, 32 and 64 to their optional hooks.
 */
package unnamed;

import android.graphics.Rect;

import java.util.List;

public abstract class ExtendedInsetsHelper {
    public final InsetsCompat insetsCompat;
    public InsetValues[] insets;
    /**
     * Both arrays have ten slots, one per flag from 1 to 512, and are filled by cacheRects during
     * construction.
     */
    public final Rect[][] stableRects = new Rect[10][];
    public final Rect[][] visibleRects = new Rect[10][];

    public ExtendedInsetsHelper(InsetsCompat compat) {
        this.insetsCompat = compat;
        cacheRects(compat);
    }

    public final void applyInsets() {
        InsetValues[] insetArray = this.insets;
        if (insetArray != null) {
            InsetValues firstInsets = insetArray[0];
            InsetValues secondInsets = insetArray[1];
            InsetsCompat compat = this.insetsCompat;
            // A missing value in slot 1 or slot 0 falls back to the compat object's insets for
            // type 2 or type 1, so onDefaultInsets always receives a combined value.
            if (secondInsets == null) {
                secondInsets = compat.impl.getInsets(2);
            }
            InsetValues combined = InsetValues.combine(firstInsets == null ? compat.impl.getInsets(1) : firstInsets, secondInsets);
            onDefaultInsets(combined);
            InsetValues insets16 = this.insets[InsetTypes.indexOf(16)];
            if (insets16 != null) {
                onLeftInsets(insets16);
            }
            InsetValues insets32 = this.insets[InsetTypes.indexOf(32)];
            if (insets32 != null) {
                onTopInsets(insets32);
            }
            InsetValues insets64 = this.insets[InsetTypes.indexOf(64)];
            if (insets64 != null) {
                onBottomInsets(insets64);
            }
        }
    }

    public void cacheRects(InsetsCompat compat) {
        // i doubles from 1 to 512, visiting the ten single-bit flags 1, 2, 4, and so on up to 512.
        for (int i = 1; i <= 512; i <<= 1) {
            List<Rect> rects = compat.impl.getBoundingRects(i);
            Rect[][] rectArr = this.stableRects;
            int index = InsetTypes.indexOf(i);
            int size = rects.size();
            Rect[] rectArr2 = new Rect[size];
            for (int i2 = 0; i2 < size; i2++) {
                rectArr2[i2] = (Rect) rects.get(i2);
            }
            rectArr[index] = rectArr2;
            // type 8 has no rects that ignore visibility
            if (i != 8) {
                List<Rect> ignoringRects = compat.impl.getBoundingRectsIgnoringVisibility(i);
                Rect[][] rectArr3 = this.visibleRects;
                int size2 = ignoringRects.size();
                Rect[] rectArr4 = new Rect[size2];
                for (int i3 = 0; i3 < size2; i3++) {
                    rectArr4[i3] = ignoringRects.get(i3);
                }
                rectArr3[index] = rectArr4;
            }
        }
    }

    public void onBottomInsets(InsetValues insetValues) {}

    public abstract void onDefaultInsets(InsetValues insetValues);

    public void onLeftInsets(InsetValues insetValues) {}

    public abstract void onRightInsets(InsetValues insetValues);

    public void onTopInsets(InsetValues insetValues) {}

    public void setInsets(int i, InsetValues insetValues) {
        // The array is created on first use. For example, mask 48 has bits 16 and 32 set, so the
        // same value goes into both slots, and a later call overwrites earlier values.
        if (this.insets == null) {
            this.insets = new InsetValues[10];
        }
        for (int i2 = 1; i2 <= 512; i2 <<= 1) {
            if ((i & i2) != 0) {
                this.insets[InsetTypes.indexOf(i2)] = insetValues;
            }
        }
    }

    public ExtendedInsetsHelper() {
        this(new InsetsCompat());
    }

    public abstract InsetsCompat build();
}
