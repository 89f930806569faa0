/*
 * Map from String keys to sorted sets of String values; TreeMap and TreeSet keep both in natural
 * order. addValue builds the sets one value at a time, optionally percent-encoding key and value,
 * and getFirstValue formats the smallest value of a key. Most Map methods delegate to the inner
 * TreeMap, but size and containsValue look inside the sets.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public final class SortedMultiValueMap implements Map, Serializable {
    public final TreeMap<String, SortedSet<String>> valuesByKey = new TreeMap<>();

    /**
     * Uses the smallest value in string order: for values {x, b} it picks b. A missing key or an
     * empty set gives null.
     */
    public final String getFirstValue(String str) {
        SortedSet<String> sortedSet = this.valuesByKey.get(str);
        if (sortedSet == null || sortedSet.isEmpty()) {
            return null;
        }
        String first = sortedSet.first();
        if (first == null) {
            return null;
        }
        return StringConcat.concat(str, "=\"", first, "\"");
    }

    /**
     * Creates an empty set for the key even when str2 is null, so containsKey then reports a key
     * with no values. Returns the value as stored, after any encoding, or null.
     */
    public final String addValue(String str, String str2, boolean z) {
        if (z) {
            // The key is encoded before lookup, so the encoded and raw forms of a key are separate
            // entries.
            str = PercentEncoder.encode(str);
        }
        SortedSet<String> sortedSet = this.valuesByKey.get(str);
        if (sortedSet == null) {
            sortedSet = new TreeSet<>();
            this.valuesByKey.put(str, sortedSet);
        }
        if (str2 != null) {
            if (z) {
                str2 = PercentEncoder.encode(str2);
            }
            // Duplicate values collapse because each key's values form a set.
            sortedSet.add(str2);
        }
        return str2;
    }

    @Override // java.util.Map
    public final void clear() {
        this.valuesByKey.clear();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return this.valuesByKey.containsKey(obj);
    }

    /**
     * Scans every key's set until a match, so the cost grows with the number of keys.
     */
    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        for (SortedSet<String> sortedSet : this.valuesByKey.values()) {
            if (sortedSet.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With z set, each key of other first has its current set removed here. The other's values are
     * then re-added through addValue with encoding on, which encodes both key and value. Without
     * z, putAll replaces the sets of matching keys with other's set objects.
     */
    public final void mergeFrom(SortedMultiValueMap other, boolean z) {
        TreeMap<String, SortedSet<String>> treeMap = this.valuesByKey;
        if (z) {
            for (String str : other.valuesByKey.keySet()) {
                Set collection = (SortedSet) other.get(str);
                SortedSet<String> removed = treeMap.remove(str);
                for (String value : (Set<String>) collection) {
                    addValue(str, value, true);
                }
                SortedSet<String> sortedSet = treeMap.get(str);
            }
            return;
        }
        treeMap.putAll(other);
    }

    @Override // java.util.Map
    public final Set<Map.Entry<String, SortedSet<String>>> entrySet() {
        return this.valuesByKey.entrySet();
    }

    @Override // java.util.Map
    public final Object get(Object obj) {
        return this.valuesByKey.get(obj);
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return this.valuesByKey.isEmpty();
    }

    @Override // java.util.Map
    public final Set<String> keySet() {
        return this.valuesByKey.keySet();
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object obj2) {
        String str = (String) obj;
        SortedSet sortedSet = (SortedSet) obj2;
        return this.valuesByKey.put(str, sortedSet);
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        this.valuesByKey.putAll(map);
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        return this.valuesByKey.remove(obj);
    }

    /**
     * Counts values across all keys, not keys: {a: {1, 2}, b: {}} gives 2.
     */
    @Override // java.util.Map
    public final int size() {
        int i = 0;
        for (String str : this.valuesByKey.keySet()) {
            i += this.valuesByKey.get(str).size();
        }
        return i;
    }

    @Override // java.util.Map
    public final Collection<SortedSet<String>> values() {
        return this.valuesByKey.values();
    }
}
