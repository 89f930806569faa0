/*
 * Reads bits from a byte array least-significant bit first, tracking a byte index and a bit offset
 * within that byte that every read advances.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

public final class BitReader2 {
    public int bytePos;
    /**
     * Bit offset within data[bytePos], kept in the range 0 to 7 by advance.
     */
    public int bitPos;
    public final byte[] data;
    public final int limit;

    public BitReader2(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public final boolean readBoolean() {
        boolean bit = (((this.data[this.bytePos] & 255) >> this.bitPos) & 1) == 1;
        advance(1);
        return bit;
    }

    public final int readBits(int count) {
        int pos = this.bytePos;
        int read = Math.min(count, 8 - this.bitPos);
        int next = pos + 1;
        byte[] data = this.data;
        // Takes only the bits left in the current byte, shifted down and masked. For example,
        // bitPos 5 with count 6 reads 3 bits here, and the loop then adds the next byte shifted
        // left by 3.
        int value = ((data[pos] & 255) >> this.bitPos) & (255 >> (8 - read));
        while (read < count) {
            value |= (data[next] & 255) << read;
            read += 8;
            next++;
        }
        advance(count);
        // The final mask drops the extra high bits that the whole-byte loop pulled in past count.
        // For count 32 it keeps every bit, because -1 >>> 0 is -1.
        return value & (-1 >>> (32 - count));
    }

    /**
     * The position may rest exactly at the end (bytePos == limit, bitPos 0). Anything further
     * fails Assertions.checkState.
     */
    public final void advance(int numBits) {
        int bytes = numBits / 8;
        int newBytePos = this.bytePos + bytes;
        this.bytePos = newBytePos;
        // Carries the leftover bits into bitPos. For example, bitPos 6 plus 11 bits gives 1 whole
        // byte and bit 9, which wraps to the next byte at bit 1.
        int bit = numBits - (bytes * 8) + this.bitPos;
        this.bitPos = bit;
        if (bit > 7) {
            newBytePos++;
            this.bytePos = newBytePos;
            bit -= 8;
            this.bitPos = bit;
        }
        boolean inRange;
        if (newBytePos >= 0) {
            inRange = newBytePos < this.limit || (newBytePos == this.limit && bit == 0);
        } else {
            inRange = false;
        }
        Assertions.checkState(inRange);
    }
}
