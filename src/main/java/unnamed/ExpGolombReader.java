/*
 * Reads bits, most significant first, from a byte range of an H.264/H.265-style bitstream and
 * decodes unsigned and signed Exp-Golomb codes. Each move to a new byte skips an emulation
 * prevention byte, a 3 that follows two zero bytes, so callers see only payload bits. bytePos,
 * bitPos and limit are shared state that each read advances, and checkPosition asserts after every
 * move that they stay in range.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

public final class ExpGolombReader {
    public byte[] data;
    public int bytePos;
    public int limit;
    /**
     * Bit offset within data[bytePos], 0 to 7, where 0 is the top bit (mask 128).
     */
    public int bitPos;

    public ExpGolombReader(byte[] data, int bytePos, int limit) {
        this.data = data;
        this.bytePos = bytePos;
        this.limit = limit;
        this.bitPos = 0;
        checkPosition();
    }

    public final boolean isEmulationPrevention(int index) {
        // The index must be at least 2 so that both preceding bytes exist.
        if (2 <= index && index < this.limit) {
            byte[] bytes = this.data;
            if (bytes[index] == 3 && bytes[index - 2] == 0 && bytes[index - 1] == 0) {
                return true;
            }
        }
        return false;
    }

    public final void advanceBit() {
        int nextBit = this.bitPos + 1;
        this.bitPos = nextBit;
        if (nextBit == 8) {
            this.bitPos = 0;
            int pos = this.bytePos;
            // Skips the next byte when it is an emulation prevention byte, so the reader lands on
            // payload.
            this.bytePos = pos + (isEmulationPrevention(pos + 1) ? 2 : 1);
        }
        checkPosition();
    }

    public final boolean canReadBits(int numBits) {
        int pos = this.bytePos;
        int byteCount = numBits / 8;
        int newBytePos = pos + byteCount;
        int newBitPos = (this.bitPos + numBits) - (byteCount * 8);
        if (newBitPos > 7) {
            newBytePos++;
            newBitPos -= 8;
        }
        // Starting from the plain target, pushes the end one byte further for each emulation
        // prevention byte in between, without moving the reader.
        while (true) {
            pos++;
            if (pos > newBytePos || newBytePos >= this.limit) {
                break;
            }
            if (isEmulationPrevention(pos)) {
                newBytePos++;
                pos += 2;
            }
        }
        int end = this.limit;
        return newBytePos < end || (newBytePos == end && newBitPos == 0);
    }

    public final void checkPosition() {
        // Requires 0 <= bytePos < limit, or bytePos == limit with bitPos 0; otherwise an
        // IllegalStateException is thrown.
        Assertions.checkState(this.bytePos >= 0 && (this.bytePos < this.limit || (this.bytePos == this.limit && this.bitPos == 0)));
    }

    public final boolean moreRbspData() {
        int savedBytePos = this.bytePos;
        int savedBitPos = this.bitPos;
        int leadingZeros = 0;
        while (this.bytePos < this.limit && !readBit()) {
            leadingZeros++;
        }
        boolean reachedEnd = this.bytePos == this.limit;
        this.bytePos = savedBytePos;
        this.bitPos = savedBitPos;
        // The position is restored first; true only if the scan stopped before the limit and a
        // full code of 2n+1 bits, with n leading zeros, fits from the saved position.
        return (reachedEnd || !canReadBits((leadingZeros * 2) + 1)) ? false : true;
    }

    public final boolean readBit() {
        byte[] bytes = this.data;
        int pos = this.bytePos;
        boolean set = (bytes[pos] & (128 >> this.bitPos)) != 0;
        advanceBit();
        return set;
    }

    public final int readBits(int numBits) {
        int bits = this.bitPos + numBits;
        this.bitPos = bits;
        int result = 0;
        while (true) {
            bits = this.bitPos;
            if (bits <= 8) {
                break;
            }
            int shift = this.bitPos - 8;
            this.bitPos = shift;
            byte[] bytes = this.data;
            int pos = this.bytePos;
            result |= (bytes[pos] & 255) << shift;
            this.bytePos = pos + (isEmulationPrevention(pos + 1) ? 2 : 1);
        }
        byte[] buffer = this.data;
        int current = this.bytePos;
        // Example: bitPos 6 and numBits 4 make bitPos 10, so the loop takes the current byte
        // shifted left by 2 and moves on; bits is then 2, the top 2 bits of the next byte are
        // added, and the mask keeps the low 4 bits.
        int combined = result | ((buffer[current] & 255) >> (8 - bits));
        int value = combined & ((-1) >>> (32 - numBits));
        // A read that ends exactly on a byte boundary moves to the next byte, keeping bitPos below
        // 8.
        if (bits == 8) {
            this.bitPos = 0;
            this.bytePos = current + (isEmulationPrevention(current + 1) ? 2 : 1);
        }
        checkPosition();
        return value;
    }

    public final void skipBits(int numBits) {
        int pos = this.bytePos;
        int byteCount = numBits / 8;
        this.bytePos = pos + byteCount;
        this.bitPos = (numBits - (byteCount * 8)) + this.bitPos;
        int index = pos;
        while (true) {
            if (this.bitPos > 7) {
                this.bytePos++;
                this.bitPos -= 8;
            }
            index++;
            if (index <= this.bytePos) {
                if (isEmulationPrevention(index)) {
                    this.bytePos++;
                    index += 2;
                }
            } else {
                checkPosition();
                return;
            }
        }
    }

    public final int readSe() {
        int codeNum = readUe();
        // Maps code numbers 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2; for 4 the product is -5 and integer
        // division gives -2.
        return ((codeNum % 2 == 0 ? -1 : 1) * (codeNum + 1)) / 2;
    }

    public final int readUe() {
        int leadingZeros = 0;
        while (!readBit()) {
            leadingZeros++;
        }
        // Example: bits 00111 give two leading zeros, then readBits(2) returns 3, so the value is
        // (4 - 1) + 3 = 6.
        return ((1 << leadingZeros) - 1) + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
    }
}
