package unnamed;

/**
 * Hash-indexed table of canonical strings; each slot keeps the first string stored for its hash.
 */
public final class StringPool {
    /**
     * The length must stay a power of two so that _mask keeps every hash, negative ones too,
     * inside the table.
     */
    public final String[] _table = new String[4096];
    public final int _mask = _table.length - 1;

    public StringPool() {
        intern2(0, "$ref".length(), "$ref".hashCode(), "$ref");
        intern2(0, JsonSettings.typeKey.length(), JsonSettings.typeKey.hashCode(),
                JsonSettings.typeKey);
    }

    /**
     * Returns the pooled string for the given substring, or a fresh copy when the slot
     * already holds a different string.
     */
    public final String intern2(int offset, int length, int hash, String ss) {
        // Slot index is the low 12 bits, e.g. hash 5000 & 4095 = 904.
        final int e = hash & _mask;
        final String s0 = _table[e];

        // A slot keeps its first string; a different string with the same slot gets an unpooled
        // copy each time.
        if (s0 != null) {
            // The hash must equal String.hashCode of the substring, or a matching pooled string is
            // never found.
            if (hash == s0.hashCode() &&
                    (length == s0.length() && ss.startsWith(s0, offset))) {
                return s0;
            }
            final char[] c1 = new char[length];
            ss.getChars(offset, (offset + length), c1, 0);
            return new String(c1);
        }

        if (length != ss.length()) {
            final char[] c1 = new char[length];
            ss.getChars(offset, (offset + length), c1, 0);
            ss = new String(c1);
        }

        final String s1 = ss.intern();
        _table[e] = s1;
        return s1;
    }

    /**
     * Returns the pooled string for the given chars, interning and storing it when the slot is free.
     */
    public final String internChars(final char[] cc, final int offset, final int length, int hash) {
        final int e = hash & _mask;
        final String s0 = _table[e];

        if (s0 != null) {
            if (hash == s0.hashCode() && length == s0.length()) {
                for (int i1 = 0; i1 < length; i1 = i1 + 1) {
                    final char c0 = cc[(offset + i1)];
                    final boolean b = c0 != s0.charAt(i1);

                    if (b) {
                        return new String(cc, offset, length);
                    }
                }

                return s0;
            }
            return new String(cc, offset, length);
        }

        final String s1 = new String(cc, offset, length).intern();
        _table[e] = s1;
        return s1;
    }
}
