/*
 * Immutable key of a stream type, an id and a gen value whose equals and hashCode agree: both look
 * only at gen and the case-folded stream type, so two equal keys can have different ids.
 */
package unnamed;

public final class CaseInsensitiveKey {
    public final long gen;
    public final long id;
    public final String streamType;

    public CaseInsensitiveKey(String str, long j, long j2) {
        this.streamType = str;
        this.id = j;
        this.gen = j2;
    }

    // The stream type compares case-insensitively; id takes no part in equality.
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Null and every other class are never equal.
        if (obj != null && obj.getClass() == CaseInsensitiveKey.class) {
            CaseInsensitiveKey caseInsensitiveKey = (CaseInsensitiveKey) obj;
            if (caseInsensitiveKey.gen == this.gen && caseInsensitiveKey.streamType.equalsIgnoreCase(this.streamType)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Example: ("HLS", 1, 5) and ("hls", 2, 5) both fold to "hls", get the same combined hash,
        // and then both add gen 5.
        return HashUtils.combine(31, 31, foldCase(this.streamType)) + (int) this.gen;
    }

    // Maps each char the way equalsIgnoreCase compares it, so equal keys hash alike.
    private static String foldCase(String s) {
        if (s == null) {
            return null;
        }
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            cs[i] = Character.toLowerCase(Character.toUpperCase(cs[i]));
        }
        return new String(cs);
    }
}
