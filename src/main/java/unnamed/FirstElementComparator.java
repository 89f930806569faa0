/*
 * Orders lists by their first elements, cast to AdaptiveTrackSelection.Candidate. An empty list
 * makes get(0) throw IndexOutOfBoundsException.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class FirstElementComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((AdaptiveTrackSelection.Candidate) ((List) obj).get(0)).compareTo((AdaptiveTrackSelection.Candidate) ((List) obj2).get(0));
    }
}
