/*
 * Keeps a set of distinct objects in an open-addressing table with linear probing. An object's
 * home slot is its hashCode times the golden-ratio constant, with the high half XORed into the low
 * half and the result masked. add inserts and doubles the table once size reaches threshold.
 * removeAndShift moves later probe-chain entries back, so no deleted markers are needed.
 */
package unnamed;

public final class ObjectHashSet<T> {
    public int mask;
    public T[] table;
    public int size;
    public int threshold;

    /**
     * table, mask and threshold must be preset, with a power-of-two length and mask = length − 1.
     * A null object throws at hashCode, and an equal entry leaves the set unchanged.
     */
    public final void add(Object object) {
        T[] table = this.table;
        int mask = this.mask;
        // Fibonacci hashing with the golden ratio constant
        int hash = object.hashCode() * -1640531527;
        int pos = (hash ^ hash >>> 16) & mask;
        T current = table[pos];
        insert: {
            if (current != null) {
                if (current.equals(object)) {
                    return;
                }
                Object next;
                do {
                    pos = pos + 1 & mask;
                    next = table[pos];
                    if (next == null) {
                        break insert;
                    }
                } while (!next.equals(object));
                return;
            }
        }
        table[pos] = (T) object;
        int newSize = this.size + 1;
        this.size = newSize;
        // Rehashing scans the old table from the end until size entries are moved. For example, 16
        // slots grow to 32 with threshold 24.
        if (newSize >= this.threshold) {
            T[] oldTable = this.table;
            int index = oldTable.length;
            int capacity = index << 1;
            int newMask = capacity - 1;
            Object[] newTable = new Object[capacity];
            while (newSize-- != 0) {
                Object entry;
                do {
                    entry = oldTable[--index];
                } while (entry == null);
                int entryHash = entry.hashCode() * -1640531527;
                int slot = (entryHash ^ entryHash >>> 16) & newMask;
                while (newTable[slot] != null) {
                    slot = slot + 1 & newMask;
                }
                newTable[slot] = oldTable[index];
            }
            this.mask = newMask;
            this.threshold = (int)((float)capacity * 0.75f);
            this.table = (T[]) newTable;
        }
    }

    /**
     * Callers pass the table, the freed slot and the mask, and size drops first. With mask 7 and
     * slot 2 freed, an entry at 3 whose home is 2 moves back, while one whose home is 3 stays.
     */
    public final void removeAndShift(Object[] objectArray, int pos, int mask) {
        --this.size;
        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                Object entry = objectArray[next];
                if (entry == null) {
                    objectArray[pos] = null;
                    return;
                }
                int hash = entry.hashCode() * -1640531527;
                int slot = (hash ^ hash >>> 16) & mask;
                // Move the entry back when its home slot is not between the freed slot and its current slot
                if (pos <= next ? pos >= slot || slot > next : pos >= slot && slot > next) {
                    objectArray[pos] = entry;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }
}
