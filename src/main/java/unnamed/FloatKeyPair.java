/*
 * Pairs a Float with an he0 key, and both fields take part in equals and hashCode.
 */
package unnamed;

public final class FloatKeyPair {

    public final Float value;

    /**
     * The key is not final, so changing it after the object is placed in a hash-based collection
     * changes its hash code.
     */
    public he0 key;

    public FloatKeyPair(Float value, he0 key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) { return true; }
        if(!(obj instanceof FloatKeyPair)) { return false; }
        FloatKeyPair that = (FloatKeyPair) obj;
        // Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from -0.0f.
        return (that.value.equals(value)) && nz0.k(that.key, key);
    }

    @Override
    public final int hashCode() {
        int value = jz1.c(0, this.value.hashCode() * 31, 31);
        return key.hashCode() + value;
    }
}
