/*
 * Plain immutable holder that pairs a creation time with an immutable list of items; the nested
 * entry type just stores a name with start and end times, and nothing here checks their order.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class TimedItems {

    public static final class TimedEntry {

        public final String name;
        public final long startTime;
        public final long endTime;

        public TimedEntry(String name, long startTime, long endTime) {
            this.name = name;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public final long createdAt;

    public final ImmutableList items;

    public TimedItems(long createdAt, ImmutableList items) {
        this.createdAt = createdAt;
        this.items = items;
    }
}
