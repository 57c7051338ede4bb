/*
 * Builds a bit mask sized by shape.elementCount(), where set bits mark positions at or past that
 * count. Up to 64 elements fit in singleWordMask alone; larger sizes use extra words instead.
 */
package unnamed;

public final class BitMask {
    public final ElementCallback bounds;
    public long singleWordMask;
    public final Descriptor shape;
    public final long[] words;
    public static final long[] EMPTY_WORDS = new long[0];

    public BitMask(Descriptor shape, ElementCallback bounds) {
        this.shape = shape;
        this.bounds = bounds;

        int bitSize = shape.elementCount();
        if (bitSize <= 64) {
            // Java masks a long shift distance to six bits, so -1L << 64 would stay -1; that is
            // why 64 is a special case giving 0. For 10 elements, bits 10 through 63 are set.
            this.singleWordMask = bitSize == 64 ? 0L : -1L << bitSize;
            this.words = EMPTY_WORDS;
        } else {
            this.singleWordMask = 0L;
            // There is one word for each further 64 bits past the first: 65 or 128 elements give 1
            // word, and 129 give 2.
            long[] words = new long[(bitSize - 1) >>> 6];
            int padding = bitSize & 63;
            if (padding != 0) {
                words[words.length - 1] = -1L << padding;
            }
            this.words = words;
        }
    }
}
