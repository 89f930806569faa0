/*
 * Fixed-size hash map keyed by Type identity. A key's bucket is its identity hash masked to the
 * table size, and each bucket holds a singly linked chain. It never resizes or removes entries,
 * and its methods take no locks.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeCache<K, V> {
    public final Entry<K, V>[] buckets;
    public final int mask;

    public TypeCache() {
        // 8192 buckets, a power of two, which makes the mask 8191.
        this(8192);
    }

    public final Object get(Type type) {
        // Keys match by reference, not by equals, so two equal but distinct Type objects are
        // separate entries. For example, an identity hash of 20000 with mask 8191 lands in bucket
        // 3616.
        int identityHashCode = System.identityHashCode(type) & this.mask;
        for (Entry<K, V> entry = this.buckets[identityHashCode]; entry != null; entry = entry.next) {
            if (type == entry.key) {
                return entry.value;
            }
        }
        // Returns null both for a missing key and for a key stored with a null value.
        return null;
    }

    public final boolean put(Type type, Object value) {
        int identityHashCode = System.identityHashCode(type) & this.mask;
        Entry<K, V>[] entryArr = this.buckets;
        for (Entry<K, V> entry = entryArr[identityHashCode]; entry != null; entry = entry.next) {
            if (type == entry.key) {
                entry.value = (V) value;
                // Returns true when an existing entry was overwritten and false when a new one was
                // added.
                return true;
            }
        }
        // New entries go at the head of the chain, ahead of any earlier entries in that bucket.
        entryArr[identityHashCode] = new Entry<>(type, value, entryArr[identityHashCode]);
        return false;
    }

    // The size must be a power of two, since size - 1 is used as the bucket mask.
    public TypeCache(int size) {
        this.mask = size - 1;
        this.buckets = new Entry[size];
    }

    public static final class Entry<K, V> {
        public final K key;
        public final Entry<K, V> next;
        public V value;

        public Entry(Object key, Object value, Entry next) {
            this.key = (K) key;
            this.value = (V) value;
            this.next = next;
        }
    }
}
