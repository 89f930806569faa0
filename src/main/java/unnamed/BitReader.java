package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import java.nio.ByteBuffer;

/**
 * Wrapper for reading a byte array in various bit denominations.
 */
@CheckReturnValue
public class BitReader {

    /**
     * Holds a byte[] for the bit reads and a ByteBuffer for readShortAt. Each method casts to its
     * own form and throws ClassCastException on the other.
     */
    public Object buffer;
/**
 * Ranges 0 to 7 and counts from the most significant bit of buffer[bytePos].
 */
public int bitPos;
public int bytePos;
public int limit;

    // ===============================================================================================
    // Usage: new BitReader(buffer, limit)
    // ===============================================================================================

    /**
     * Mode 1 only makes sure the shared instance exists; any other mode starts with the default
     * buffer.
     */
    public BitReader(int mode)
    {
        // Mode 1 leaves buffer null, so any read on that instance throws.
        switch (mode) {
            case 1:
                if (LazySingleton.instance == null) {
                    LazySingleton.instance = new LazySingleton();
                }
                return;
            default:
                buffer = MediaUtil.defaultBuffer;
                return;
        }
    }

    public BitReader(byte[] buffer, int limit)
    {
        this.reset(buffer, limit);
    }

    // ===============================================================================================
    // Implementation methods
    // ===============================================================================================

    /**
     * @param limit The limit providing access to the data.
     */
    public void reset(byte[] buffer, int limit)
    {
        this.buffer = buffer;
        this.bytePos = 0;
        this.bitPos = 0;
        this.limit = limit;
    }

    /**
     * Sets the bit-level position. The next bit read will be from the provided {@code position}.
     *
     * <p><b>Note:</b> the {@link #checkInvariants() invariants} must be valid after this method is
     * called
     *
     * @param position The position to set
     */
    public void setBitPosition(int position) {
        // Example: position 19 gives bytePos 2, bitPos 3.
        bytePos = position / 8;
        bitPos = position - (bytePos * 8);
        checkInvariants();
    }

    /**
     * Skips {@code length} bits of the buffer. The {@link #getBitPosition() bit-level position} must
     * be valid after skipping the bits
     *
     * @param length The number of bits to skip
     */
    public void skipBits(int length) {
        int wholeBytes = (length / 8);
        bytePos += wholeBytes;
        // Example: bitPos 6 and length 11 adds one byte and makes bitPos 9, which wraps to one
        // more byte and bitPos 1 (6 + 11 = 2 * 8 + 1).
        bitPos += length - (wholeBytes * 8);
        if (bitPos > 7) {
            bytePos++;
            bitPos -= 8;
        }
        checkInvariants();
    }

    /** @return the number of bits that can be read before the limit is reached */
    public int remainingBits() {
        // Example: limit 4, bytePos 1, bitPos 3 leaves 4 * 8 - 8 - 3 = 21 bits.
        return (limit - bytePos) * 8 - bitPos;
    }

    /**
     * @return the bit-level position
     * @see #setBitPosition(int)
     */
    public int getBitPosition() {
        return bytePos * 8 + bitPos;
    }

    /**
     * Moves the reading position to the next byte boundary if it's not already at one. If already at a
     * byte boundary, does nothing.
     */
    public void alignToByte() {
        if (bitPos == 0) {
            return;
        }
        bytePos++;
        bitPos = 0;
        checkInvariants();
    }

    /** Returns the byte position; can only be called when the position is byte-aligned. */
    public int getAlignedBytePosition() {
        StateChecks.checkState(bitPos == 0);
        return bytePos;
    }

    /** Reads a single bit from the {@link #reset(byte[], int) buffer}. */
    public boolean readBoolean() {
        // 0x80 >> bitPos reads the most significant bit first, so bitPos 0 tests the top bit.
        boolean returnValue = (((byte[]) buffer)[bytePos] & (0x80 >> bitPos)) != 0;
        advanceBit();
        return returnValue;
    }

    /**
     * Reads up to 32 bits from the {@link #reset(byte[], int) buffer}.
     *
     * @param numBits The number of bits to read.
     * @return An integer whose bottom {@code numBits} bits hold the read data.
     */
    @SuppressWarnings("ShortCircuitBoolean")
    public int readBits(int numBits) {
        // Returning here keeps a zero-bit read at the end of data from indexing buffer[limit].
        if (numBits == 0) {
            return 0;
        }

        int returnValue = 0;
        // Whole bytes are shifted in first while more than 8 bits are left, then the top bits of
        // the last byte. Example: bitPos 4 and numBits 12 yield the low 4 bits of one byte
        // followed by all 8 bits of the next, ending byte-aligned.
        bitPos += numBits;
        while (bitPos > 8) {
            bitPos -= 8;
            returnValue |= (((byte[]) buffer)[bytePos++] & 0xFF) << bitPos;
        }
        returnValue |= (((byte[]) buffer)[bytePos] & 0xFF) >> (8 - bitPos);

        returnValue &= 0xFFFFFFFF >>> (32 - numBits);
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }
        checkInvariants();
        return returnValue;
    }


    /**
     * Reads up to 64 bits from the {@link #reset(byte[], int) buffer}.
     *
     * @param numBits The number of bits to read.
     * @return A long whose bottom {@code numBits} bits hold the read data.
     */
    public long readLong(int numBits) {
        // Wider reads take the high numBits - 32 bits first, then 32 low bits. Example: 40 bits
        // reads 8 then 32.
        if (numBits <= 32) {
            int value = readBits(numBits);
            int sdk = MediaUtil.sdkInt;
            return value & 0xFFFFFFFFL;
        } else {
            int high = readBits(numBits - 32);
            int low = readBits(32);
            int sdk = MediaUtil.sdkInt;
            return (low & 0xFFFFFFFFL)
                    | (high & 0xFFFFFFFFL) << 32;
        }
    }

    @SuppressWarnings("ShortCircuitBoolean")
    public void readBytes(int numBits, byte[] buffer) {
        int i = 0;

        // Each whole destination byte joins the tail of one source byte with the head of the next,
        // split at bitPos.
        int fullBytes = numBits >> 3;
        for (i = 0; i < fullBytes; i++) {
            int value = (((byte[]) this.buffer)[bytePos++] << bitPos);
            buffer[i] = (byte) value;
            buffer[i] |= (((byte[]) this.buffer)[bytePos] & 0xFF) >> (8 - bitPos);
        }

        // Write the trailing byte if it's not a full byte
        int partialByte = numBits & 0x7;
        if (partialByte == 0) {
            return;
        }
        // The read bits go into the top partialByte bits of the trailing destination byte, and its
        // lower bits keep their earlier value.
        buffer[fullBytes] &= (0xFF >> (partialByte));
        if (bitPos + partialByte > 8) {
            buffer[fullBytes] |= (((byte[]) this.buffer)[bytePos++] & 0xFF) << (bitPos);
            bitPos -= 8;
        }
        bitPos += partialByte;
        buffer[fullBytes] |= (byte) ((((((byte[]) this.buffer)[bytePos] & 0xFF) >> (8 - bitPos)) << (8 - partialByte)));
        if (bitPos == 8) {
            bitPos = 0;
            bytePos++;
        }

        checkInvariants();
    }

    /**
     * Reads bytes starting at {@link #getAlignedBytePosition()} from the {@link #reset(byte[], int)
     * buffer} into {@code bytes[0 .. length)}.
     */
    public void readAlignedBytes(int length, byte[] bytes) {
        StateChecks.checkState(bitPos == 0);
        // The position advances only after the copy succeeds. The copy throws if length runs past
        // the array.
        System.arraycopy(((byte[]) buffer), bytePos, bytes, 0, length);
        bytePos += length;
        checkInvariants();
    }

    /**
     * Advances the {@link #getBitPosition() bit-level position} by {@code length} bytes, which must
     * have its {@link #getAlignedBytePosition() byte-level position} at a valid value after
     * advancement.
     */
    public void skipAlignedBytes(int length) {
        StateChecks.checkState(bitPos == 0);
        bytePos += length;
        checkInvariants();
    }

    /**
     * Advances the {@link #getBitPosition() bit-level position} by a single bit.
     */
    public void advanceBit() {
        // bytePos can only be incremented if advanceBit is called when bitPos == 7
        bytePos += (bitPos + 1) / 8;
        bitPos = (bitPos + 1) % 8;
        checkInvariants();
    }



    /**
     * Fails through StateChecks.checkState when the position is negative or past limit. The exact
     * end of data is allowed only when byte-aligned.
     */
    public void checkInvariants() {
        StateChecks.checkState(bytePos >= 0 && (bytePos < limit || (bytePos == limit && bitPos == 0)));
    }

    /** Reads a short from the buffer held as a {@link ByteBuffer}, or 0 if {@code cap} is past the limit. */
    public int readShortAt(int cap) {
        // The index is bitPos plus cap, and bytePos is not used. Returns 0 when cap is at or past
        // limit.
        if (cap < limit) {
            ByteBuffer buffer = (ByteBuffer) this.buffer;
            return buffer.getShort(bitPos + cap);
        }
    else return 0;
    }

public void resetFrom(ByteQueue byteQ) {
        reset(byteQ.data, byteQ.limit);
        // The queue position counts bytes, so reading restarts byte-aligned at that byte.
        setBitPosition(byteQ.position * 8);
}

}
