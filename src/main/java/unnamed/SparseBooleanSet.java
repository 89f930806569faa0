/*
 * Immutable set of int keys stored in a SparseBooleanArray and built once through
 * SparseBooleanSetBuilder. Each key is stored with the value true, so equality and hashing below
 * SDK 24 look at keys only.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseBooleanSet {

    public final SparseBooleanArray flags;

    public static final class SparseBooleanSetBuilder {

        public final SparseBooleanArray flags = new SparseBooleanArray();
        /**
         * Set by build. Afterwards add and build fail VastXmlParser2.checkState, because the built
         * set keeps this same array rather than a copy.
         */
        public boolean built;

        public final void add(int i) {
            VastXmlParser2.checkState(!this.built);
            // Adding a key twice keeps one entry.
            this.flags.append(i, true);
        }

        public final SparseBooleanSet build() {
            VastXmlParser2.checkState(!this.built);
            this.built = true;
            return new SparseBooleanSet(this.flags);
        }
    }

    public SparseBooleanSet(SparseBooleanArray sparseBooleanArray) {
        this.flags = sparseBooleanArray;
    }

    public final int keyAt(int i) {
        SparseBooleanArray sparseBooleanArray = this.flags;
        // Index i must lie between 0 and size - 1. Keys come back in ascending order.
        VastXmlParser2.requireIndexInRange(i, sparseBooleanArray.size());
        return sparseBooleanArray.keyAt(i);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SparseBooleanSet) {
            SparseBooleanSet sparseBooleanSet = (SparseBooleanSet) obj;
            if (Constants.SDK_INT >= 24) {
                return this.flags.equals(sparseBooleanSet.flags);
            }
            SparseBooleanArray sparseBooleanArray = this.flags;
            int size = sparseBooleanArray.size();
            SparseBooleanArray sparseBooleanArray2 = sparseBooleanSet.flags;
            // Equal size and the same key at each index mean the sets are equal, since both arrays
            // keep their keys sorted and every value is true.
            if (size == sparseBooleanArray2.size()) {
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (keyAt(i) != sparseBooleanSet.keyAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        SparseBooleanArray sparseBooleanArray = this.flags;
        if (Constants.SDK_INT < 24) {
            int size = sparseBooleanArray.size();
            for (int i = 0; i < sparseBooleanArray.size(); i++) {
                // For keys {2, 5}: start at size 2, then 2*31 + 2 = 64, then 64*31 + 5 = 1989.
                size = (size * 31) + keyAt(i);
            }
            return size;
        }
        return sparseBooleanArray.hashCode();
    }
}
