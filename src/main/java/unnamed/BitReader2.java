package unnamed;

import androidx.media3.common.util.Assertions;

/**
 * Reads bits least-significant first within each byte.
 */
public final class BitReader2 {
    public int bytePos;
    public int bitPos;
    public final byte[] data;
    public final int limit;

    public BitReader2(byte[] bArr) {
        this.data = bArr;
        this.limit = bArr.length;
    }

    public final boolean readBoolean() {
        boolean z = (((this.data[this.bytePos] & 255) >> this.bitPos) & 1) == 1;
        advance(1);
        return z;
    }

    /**
     * count must be 1–32. Example: byte 0xB4 with bitPos 2 and readBits(3) gives (0xB4 >> 2) & 7 =
     * 5.
     */
    public final int readBits(int count) {
        int pos = this.bytePos;
        int read = Math.min(count, 8 - this.bitPos);
        int next = pos + 1;
        byte[] data = this.data;
        int value = ((data[pos] & 255) >> this.bitPos) & (255 >> (8 - read));
        while (read < count) {
            value |= (data[next] & 255) << read;
            read += 8;
            next++;
        }
        advance(count);
        return value & (-1 >>> (32 - count));
    }

    /**
     * The position may rest exactly at the end (bytePos == limit, bitPos 0). Anything further
     * fails Assertions.checkState.
     */
    public final void advance(int i) {
        int i2 = i / 8;
        int i3 = this.bytePos + i2;
        this.bytePos = i3;
        int bit = i - (i2 * 8) + this.bitPos;
        this.bitPos = bit;
        if (bit > 7) {
            i3++;
            this.bytePos = i3;
            bit -= 8;
            this.bitPos = bit;
        }
        boolean z;
        if (i3 >= 0) {
            int i4 = this.limit;
            z = i3 < i4 || (i3 == i4 && bit == 0);
        } else {
            z = false;
        }
        Assertions.checkState(z);
    }
}
