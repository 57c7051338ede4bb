/*
 * Holds a message schema, its encoded string and object table, and decodes a flags integer from
 * the start of the string; getKind maps two flag bits to a kind number.
 */
package unnamed;

public final class EncodedMessageInfo {
    public final MessagePrototype schema;
    public final String encoded;
    public final Object[] objects;
    public final int flags;

    public EncodedMessageInfo(MessagePrototype schema, String encoded, Object[] objects) {
        this.schema = schema;
        this.encoded = encoded;
        this.objects = objects;
        // The flags are stored in 13-bit chunks; a char at or above 0xD800 means more chunks follow.
        char text = encoded.charAt(0);
        if (text < '\ud800') {
            this.flags = text;
            return;
        }
        int result = text & 0x1fff;
        int shift = 13;
        int pos = 1;

        while (true) {
            // For example, chars 0xE000 then 0x0002: the first adds 0, and the second ends the
            // loop with 2 shifted left by 13, giving flags 16384.
            char c = encoded.charAt(pos++);
            if (c >= '\ud800') {
                result |= (c & 0x1fff) << shift;
                shift += 13;
            } else {
                flags = result | (c << shift);
                return;
            }
        }
    }

    /**
     * Bit 0 set gives 1; otherwise bit 2 set gives 3; otherwise 2. So flags 5 give 1, flags 4 give
     * 3 and flags 0 give 2.
     */
    public int getKind() {
        return (flags & 0x1) != 0 ? 1 : (flags & 0x4)
                == 4 ? 3 : 2;
    }
}
