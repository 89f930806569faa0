/*
 * Holds one shared, mutable, untyped hash set that any code can reach.
 */
package unnamed;

import java.util.HashSet;

public final class ActiveSet {

    public static final HashSet items = new HashSet<>();
}
