/*
 * Buffers the bytes of one unit at a time. startIfMatch activates the accumulator only when the
 * tag equals kind, append copies bytes while active, and discardBytes trims the tail and marks the
 * unit finished. The call order is reset, then startIfMatch, then append any number of times, then
 * discardBytes. Every unit starts after a fixed three-byte prefix.
 */
package unnamed;

import java.util.Arrays;
import androidx.media3.common.util.Assertions;

/**
 * Collects the bytes of a unit whose type matches {@code kind} and tracks whether it was completed.
 */
public final class ByteAccumulator {
    public final int kind;
    public int size;
    public byte[] buffer;
    public boolean active;
    public boolean finished;

    public ByteAccumulator(int kind) {
        this.kind = kind;
        this.buffer = new byte[131];
        // Bytes 0 and 1 stay 0 and byte 2 is 1, which gives a three-byte prefix that is kept
        // because size restarts at 3 rather than 0.
        buffer[2] = 1;
    }

    public final void append(byte[] data, int offset, int length) {
        if (!active) {
            return;
        }
        // The third argument acts as an exclusive end index, not a count: the call copies
        // data[offset] up to data[length - 1].
        int amount = length - offset;
        byte[] current = buffer;
        int capacity = current.length;
        int requiredLength = size + amount;
        if (capacity < requiredLength) {
            // Growth doubles the required length. Example: with size 100, appending 50 bytes needs
            // 150, which is more than 131, so the buffer grows to 300.
            current = Arrays.copyOf(current, requiredLength * 2);
            buffer = current;
        }
        System.arraycopy(data, offset, current, size, amount);
        size += amount;
    }

    public final boolean discardBytes(int count) {
        if (!active) {
            return false;
        }
        // This call only drops count bytes from the end; an inactive accumulator is left untouched
        // and false is returned.
        size -= count;
        active = false;
        finished = true;
        return true;
    }

    public final void reset() {
        this.active = false;
        this.finished = false;
    }

    public final void startIfMatch(int tag) {
        // Throws IllegalStateException if a unit is still being collected, so discardBytes or
        // reset must come first.
        Assertions.checkState(!active);
        boolean matches = tag == kind;
        active = matches;
        if (matches) {
            // The size resets only on a match, which keeps the prefix and overwrites any earlier
            // unit's bytes.
            size = 3;
            finished = false;
        }
    }
}
