/*
 * Orders map entries by their String keys through NullSafeComparator. An entry with a non-String
 * key throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class StringEntryComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NullSafeComparator.compareNullable((String) ((Map.Entry) first).getKey(), (String) ((Map.Entry) second).getKey());
    }
}
