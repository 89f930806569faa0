/*
 * List that also marks itself RandomAccess. copyFrom returns a new list of this type for the given
 * capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface SortedObjectList extends List, RandomAccess {
    SortedObjectList copyFrom(int capacity);
}
