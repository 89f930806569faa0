/*
 * Orders SortableEntry objects by ascending rank and breaks ties with the natural order of their
 * keys; any other argument type fails the cast.
 */
package unnamed;

import java.util.Comparator;

public final class EntryComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        SortableEntry priority = (SortableEntry) obj;
        SortableEntry priority2 = (SortableEntry) obj2;
        
        int compare = Integer.compare(priority.rank, priority2.rank);
        if (compare != 0) {
            return compare;
        }
        
        return priority.key.compareTo(priority2.key);
    }
}
