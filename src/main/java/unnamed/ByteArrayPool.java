/*
 * Recycles byte arrays up to a combined 4096 bytes, keeping them in two lists. One is sorted by
 * length for best-fit lookup, and the other is in release order for evicting the oldest. Both
 * lists and currentSize change together, and acquire and release both hold the pool's lock while
 * doing so.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public final class ByteArrayPool {
    public final ArrayList buffersByLastUse = new ArrayList();
    public final ArrayList buffersBySize = new ArrayList(64);
    public int currentSize = 0;
    public static final ArraySizeComparator BY_SIZE = new ArraySizeComparator();

    public static final class ArraySizeComparator implements Comparator<byte[]> {
        @Override // java.util.Comparator
        public final int compare(byte[] left, byte[] right) {
            // Lengths are never negative, so the subtraction cannot overflow.
            return left.length - right.length;
        }
    }

    public final synchronized byte[] acquire(int length) {
        // The list is ascending, so the first large-enough array is the smallest fit. Asking for
        // 100 with [64, 128, 512] pooled returns the 128-byte array, which the caller gets as is,
        // longer than asked.
        for (int i = 0; i < this.buffersBySize.size(); i++) {
            byte[] buffer = (byte[]) this.buffersBySize.get(i);
            if (buffer.length >= length) {
                this.currentSize -= buffer.length;
                this.buffersBySize.remove(i);
                this.buffersByLastUse.remove(buffer);
                return buffer;
            }
        }
        // With no fit, the new array is exactly the requested length and is not counted until
        // released.
        return new byte[length];
    }

    public final void release(byte[] buffer) {
        synchronized (this) {
            if (buffer != null) {
                // Null and arrays over 4096 bytes are not pooled at all.
                if (buffer.length <= 4096) {
                    this.buffersByLastUse.add(buffer);
                    int index = Collections.binarySearch(this.buffersBySize, buffer, BY_SIZE);
                    if (index < 0) {
                        // A miss returns -(insertion point) - 1, so this recovers the insertion
                        // point. Releasing 32 into [16, 64] gives -2, then index 1.
                        index = -(index + 1);
                    }
                    this.buffersBySize.add(index, buffer);
                    this.currentSize += buffer.length;
                    // drop the oldest buffers until the pool is within its size limit
                    synchronized (this) {
                        // Eviction uses the release-order list, so the arrays released earliest
                        // are dropped first until the total fits.
                        while (this.currentSize > 4096) {
                            byte[] oldest = (byte[]) this.buffersByLastUse.remove(0);
                            this.buffersBySize.remove(oldest);
                            this.currentSize -= oldest.length;
                        }
                    }
                }
            }
        }
    }
}
