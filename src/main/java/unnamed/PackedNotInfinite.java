/*
 * Reports as a Boolean whether the source's packed value, with sign bits masked off, differs from
 * the unspecified marker, reading packedValue again on every get.
 */
package unnamed;

public final class PackedNotInfinite implements ValueSource {
    public final int which;
    public final PackedValueSource source;

    /**
     * The parameter order is source then which, the reverse of CaseSupplier.
     */
    public PackedNotInfinite(PackedValueSource source, int i) {
        this.which = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        // Both which values run the same test.
        int i = this.which;
        PackedValueSource holder = this.source;
        // Both halves have their sign bits cleared before comparing with the unspecified marker.
        switch (i) {
            case 0:
                return Boolean.valueOf((holder.packedValue() & 9223372034707292159L) != 9205357640488583168L);
            default:
                return Boolean.valueOf((holder.packedValue() & 9223372034707292159L) != 9205357640488583168L);
        }
    }
}
