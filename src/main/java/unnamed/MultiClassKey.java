/*
 * Hash key made of up to three classes; first and second are required, and third may be null.
 */
package unnamed;

public final class MultiClassKey {
    /**
     * The fields are mutable, and changing them after the key is stored in a hash map breaks
     * lookup of that entry.
     */
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && MultiClassKey.class == o.getClass()) {
            MultiClassKey other = (MultiClassKey) o;
            // first and second are dereferenced directly, so a key built by the no-arg constructor
            // must be filled in before use.
            if (!this.first.equals(other.first)) {
                return false;
            } else if (!this.second.equals(other.second)) {
                return false;
            } else {
                return HexUtil.bothNullOrEqual(this.third, other.third);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int firstHash = this.first.hashCode();
        int secondHash = this.second.hashCode();
        Class<?> third = this.third;
        int thirdHash;
        if (third != null) {
            thirdHash = third.hashCode();
        } else {
            thirdHash = 0;
        }

        // For example, hashes 1, 2 and 3 give (1*31 + 2)*31 + 3 = 1026; a null third adds 0.
        return thirdHash + (firstHash * 31 + secondHash) * 31;
    }

    @Override
    public final String toString() {
        // third is left out of the text.
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    public MultiClassKey() {
    }
}
