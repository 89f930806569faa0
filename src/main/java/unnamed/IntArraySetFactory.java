/*
 * Returns the set of int arrays produced by IntArrayPool.getAll.
 */
package unnamed;

import java.util.Set;

public final class IntArraySetFactory {
    public static Set<int[]> create() {
        return IntArrayPool.getAll();
    }
}
