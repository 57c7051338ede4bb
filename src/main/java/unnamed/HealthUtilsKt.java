/*
 * Collects unrelated static helpers: a text cursor rectangle, copy-based insertion and removal in
 * Object arrays, appending an element to a StringBuilder, serial descriptor unwrapping and JSON
 * write-mode choice, a walk up the view tree, bit packing into a long, and conversions between
 * Health Connect units and local value types. They share no state. classifyKind relies on
 * unwrapInline, and packDoubleBits and packIntBits both go through packFloatBits.
 */
package unnamed;

import android.health.connect.datatypes.units.Energy;
import android.health.connect.datatypes.units.Length;
import android.health.connect.datatypes.units.Mass;
import android.health.connect.datatypes.units.Power;
import android.view.View;
import android.view.ViewParent;

import com.fensaro.healthdisconnect.R;

import java.io.IOException;

public abstract class HealthUtilsKt {
    /**
     * The original offset is mapped through the offset mapping before the layout is asked for its
     * cursor, and Bounds.EMPTY is used when there is no layout; the width is 2 units rounded to
     * whole pixels by the density.
     */
    public static final Bounds cursorRectInScroller(DensityScope density, int offset, TransformedValue transformed, TextLayout layout, boolean rtl, int textFieldWidth) {
        Bounds cursor;
        if (layout != null) {
            cursor = layout.cursorRect(transformed.offsetMapping.originalToTransformed(offset));
        } else {
            cursor = Bounds.EMPTY;
        }
        float left = cursor.left;
        int thickness = density.roundToPx(2.0F);
        // The cursor rectangle is mirrored for right-to-left layouts.
        float start = rtl ? textFieldWidth - left - thickness : left;
        // Example: width 100, left 10 and thickness 4 give start 86 and end 90 in right-to-left,
        // or start 10 and end 14 otherwise.
        float end = rtl ? textFieldWidth - left : thickness + left;
        float top = cursor.top;
        float bottom = cursor.bottom;
        return new Bounds(start, top, end, bottom);
    }

    /**
     * Returns a new array two longer with key and value at index and index + 1; the prefix stays
     * put and the rest shifts right by two. For example, length 4 and index 2 give length 6, with
     * old items 2 and 3 at 4 and 5.
     */
    public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
        Object[] result = new Object[array.length + 2];
        ArrayCopy.copyIntoWithDefaults(array, result, 0, index, 6);
        ArrayCopy.copyInto(array, result, index + 2, index, array.length);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    /**
     * Returns a copy two shorter without the items at index and index + 1; length 6 and index 2
     * put old items 4 and 5 at 2 and 3.
     */
    public static final Object[] removePair(int index, Object[] array) {
        Object[] result = new Object[array.length - 2];
        ArrayCopy.copyIntoWithDefaults(array, result, 0, index, 6);
        ArrayCopy.copyInto(array, result, index, index + 2, array.length);
        return result;
    }

    /**
     * Same as removePair but drops a single item, so the array must not be empty.
     */
    public static final Object[] removeAt(int index, Object[] array) {
        Object[] result = new Object[array.length - 1];
        ArrayCopy.copyIntoWithDefaults(array, result, 0, index, 6);
        ArrayCopy.copyInto(array, result, index, index + 1, array.length);
        return result;
    }

    /**
     * A given transform decides the text for every element; otherwise null and char sequences go
     * in directly (null appends "null"), a Character as its char, and anything else via toString.
     */
    public static void appendElement(StringBuilder builder, Object element, UnaryFunction transform) throws IOException {
        if (transform != null) {
            ((Appendable) builder).append((CharSequence) transform.invoke(element));
            return;
        }
        if (element == null ? true : element instanceof CharSequence) {
            ((Appendable) builder).append((CharSequence) element);
            return;
        }
        if (element instanceof Character) {
            ((Appendable) builder).append(((Character) element).charValue());
            return;
        }
        ((Appendable) builder).append((CharSequence) element.toString());
    }

    /**
     * Contextual descriptors come back unchanged, while inline descriptors are replaced by their
     * first element descriptor repeatedly until a non-inline one is reached.
     */
    public static final TypeDescriptor unwrapInline(TypeDescriptor descriptor, SerializerModule module) {
        if (ContextUtilJVM.areEqual(descriptor.kind(), SpecialKind.CONTEXTUAL)) {
            KtUtil.capturedClassOf(descriptor);
            return descriptor;
        }
        return descriptor.isInline() ? unwrapInline(descriptor.elementDescriptor(0), module) : descriptor;
    }

    public static final boolean longsEqual(long first, long second) {
        return first == second;
    }

    /**
     * Walks from the view up through its parents and returns the first tag under the store-owner
     * id that is a StoreOwner; it returns null for a null view or once a parent is not a View.
     */
    public static final StoreOwner findViewModelStoreOwner(View view) {
        while (view != null) {
            Object tag = view.getTag(R.id.view_tree_view_model_store_owner);
            StoreOwner owner;
            if (tag instanceof StoreOwner) {
                owner = (StoreOwner) tag;
            } else {
                owner = null;
            }
            if (owner != null) {
                return owner;
            }
            ViewParent parent = ViewTreeUtil.parentOf(view);
            if (parent instanceof View) {
                view = (View) parent;
                continue;
            }
            view = null;
        }
        return null;
    }

    public static final DoubleValue wrapDouble(double value) {
        return new DoubleValue(value);
    }

    /**
     * The double is narrowed to float first, so extra precision is lost; the upper 32-bit word
     * then holds 1.
     */
    public static final long packDoubleBits(double value) {
        return packFloatBits((float) value, 4294967296L);
    }

    /**
     * The int becomes a float, which is exact only for magnitudes up to 2^24.
     */
    public static final long packIntBits(int value) {
        return packFloatBits(value, 4294967296L);
    }

    /**
     * For example, value 0x60 with shift 5 gives 3.
     */
    public static final int extractFiveBits(int value, int shift) {
        return value >> shift & 31;
    }

    public static final long packFloatBits(float value, long unitBits) {
        // The raw bits are masked to 32 so a negative float's sign extension cannot overwrite
        // unitBits; 1.0f (0x3F800000) with unitBits 1L << 32 gives 0x13F800000.
        long packed = unitBits | Float.floatToRawIntBits(value) & 4294967295L;
        SizeUnitKind[] kinds = SizeUnits.KINDS;
        return packed;
    }

    /**
     * Picks the writer mode from the descriptor kind in this order: polymorphic, list, map, then
     * any other kind as an object.
     */
    public static final JsonWriteMode classifyKind(JsonConfig config, TypeDescriptor descriptor) {
        DescriptorKind kind = descriptor.kind();
        if (kind instanceof PolymorphicKindBase) {
            return JsonWriteMode.POLY_OBJ;
        }
        if (ContextUtilJVM.areEqual(kind, StructKind.LIST)) {
            return JsonWriteMode.LIST;
        }
        if (ContextUtilJVM.areEqual(kind, StructKind.MAP)) {
            // Map keys are checked after inline unwrapping, and a key kind that is neither
            // primitive nor enum throws JsonKeyException.
            TypeDescriptor keyDescriptor = unwrapInline(descriptor.elementDescriptor(0), config.module);
            DescriptorKind keyKind = keyDescriptor.kind();
            if (!(keyKind instanceof PrimitiveKindBase) && !ContextUtilJVM.areEqual(keyKind, EnumKind.INSTANCE)) {
                String message = "Value of type '" + keyDescriptor.serialName()
                        + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '"
                        + keyDescriptor.kind() + "'";
                keyDescriptor.serialName();
                throw new JsonKeyException(message, "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
            }
            return JsonWriteMode.MAP;
        }
        return JsonWriteMode.OBJ;
    }

    public static final PreferenceReader fromHealthMassOrNull(Mass mass) {
        // Double.MIN_VALUE is treated as a missing mass.
        if (mass.getInGrams() == Double.MIN_VALUE) {
            mass = null;
        }
        if (mass != null) {
            MassFactory factory = PreferenceReader.Companion;
            return MassFactory.ofGrams(mass.getInGrams());
        }
        return null;
    }

    /**
     * Each to-Health converter goes through one base unit: calories, meters, grams or watts.
     */
    public static final Energy toHealthEnergy(EnergyValue energy) {
        Energy result = Energy.fromCalories(energy.inCalories());
        return result;
    }

    public static final Length toHealthLength(LengthValue length) {
        Length result = Length.fromMeters(length.inMeters());
        return result;
    }

    public static final Mass toHealthMass(PreferenceReader mass) {
        Mass result = Mass.fromGrams(mass.inGrams());
        return result;
    }

    public static final Power toHealthPower(PowerValue power) {
        Power result = Power.fromWatts(power.inWatts());
        return result;
    }

    public static final EnergyValue fromHealthEnergy(Energy energy) {
        EnergyFactory factory = EnergyValue.Companion;
        double inCalories = energy.getInCalories();
        // Builds the value directly in calories rather than through the factory that the length
        // and mass converters use.
        return new EnergyValue(inCalories, EnergyUnitKind.CALORIES);
    }

    public static final LengthValue fromHealthLength(Length length) {
        LengthFactory factory = LengthValue.Companion;
        return LengthFactory.ofMeters(length.getInMeters());
    }

    public static final PreferenceReader fromHealthMass(Mass mass) {
        MassFactory factory = PreferenceReader.Companion;
        return MassFactory.ofGrams(mass.getInGrams());
    }
}
