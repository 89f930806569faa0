/*
 * Mutable lookup key made of a type code and up to three strings, with a precomputed non-negative
 * hash. update refills it in place, and the copy constructor snapshots it under a new sequenceId.
 */
package unnamed;

public final class CacheKey {
    public int hashCode;
    public int intValue;
    public String key1;
    public String key2;
    public String key3;
    public CacheKey next;
    public int sequenceId;
    public int type;

    /**
     * Copies every field except next, which stays null.
     */
    public CacheKey(int sequenceId, CacheKey cacheKey) {
        this.sequenceId = sequenceId;
        this.type = cacheKey.type;
        this.intValue = cacheKey.intValue;
        this.key1 = cacheKey.key1;
        this.key2 = cacheKey.key2;
        this.key3 = cacheKey.key3;
        this.hashCode = cacheKey.hashCode;
    }

    public CacheKey() {
    }

    public final void update(int type, String key1, String key2, String key3) {
        this.type = type;
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        // Types 1, 7, 8 and 13 hash key1 only, type 12 hashes key1 and key2, and all other types
        // hash all three; each key that is hashed must be non-null.
        if (type != 1 && type != 7 && type != 8) {
            if (type == 12) {
                this.hashCode = (key2.hashCode() * key1.hashCode()) + type & Integer.MAX_VALUE;
                return;
            }
            if (type != 13) {
                this.hashCode = (key3.hashCode() * (key2.hashCode() * key1.hashCode())) + type & Integer.MAX_VALUE;
                return;
            }
        }
        // Addition binds tighter than &, so the mask clears the sign bit of the sum. For example,
        // key1 "a" (hash 97) with type 1 gives 98.
        this.hashCode = key1.hashCode() + type & Integer.MAX_VALUE;
    }
}
