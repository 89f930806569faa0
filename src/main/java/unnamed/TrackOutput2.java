package unnamed;

import java.util.Arrays;

/**
 * Receives sample data and format information for a track.
 */
public interface TrackOutput2 {

    /** Information about the encryption applied to the samples. */
    final class CryptoInfo {

        public final int mode;

        /**
         * Stored as given without a copy, so changing the array afterwards changes equals and
         * hashCode.
         */
        public final byte[] key;

        public final int skipCount;

        public final int encryptedCount;

        /**
         * The parameter order is mode, key, skip count, then encrypted count.
         */
        public CryptoInfo(int mode, byte[] key, int skipcount, int encryptedcount) {
            this.mode = mode;
            this.key = key;
            this.skipCount = skipcount;
            this.encryptedCount = encryptedcount;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            CryptoInfo cryptoInfo = (CryptoInfo) o;

            // key is compared by content, so instances holding distinct arrays with equal bytes
            // are equal.
            return mode == cryptoInfo.mode
                    && skipCount == cryptoInfo.skipCount
                    && encryptedCount == cryptoInfo.encryptedCount
                    && Arrays.equals(key, cryptoInfo.key);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal instances hash alike. A null key
            // contributes 0.
            int result = mode;
            result = 31 * result + Arrays.hashCode(key);
            result = 31 * result + skipCount;
            result = 31 * result + encryptedCount;
            return result;
        }
    }

    /**
     * Called when the format of the media being consumed by the output has changed.
     *
     * @param format The new format.
     */
    void setFormat(androidx.media3.common.a format);

    /**
     * Called to write sample data to the output.
     *
     * @param data A {@link ByteQueue} from which to read the data.
     * @param size The size of the sample data in bytes.
     * @param offset A buffer offset.
     */
    void appendToBuffer(ByteQueue data, int size, int offset);

    /**
     * {@link #appendToBuffer(ByteQueue, int, int)} with {@code offset == 0}.
     */
    default void appendFromBuffer(int size, ByteQueue data) {
        // Implementations only need appendToBuffer; this form always passes offset 0.
        appendToBuffer(data, size, /* offset= */ 0);
    }

    /**
     * Called when all of the data for a single sample has been passed to the output.
     *
     * @param timeUs The media time of the sample, in microseconds.
     * @param flags Flags describing the sample.
     * @param size The size of the sample data, in bytes.
     * @param offset The offset of the sample data.
     * @param cryptoInfo Encryption data required to decrypt the sample.
     */
    void sendSampleMetadata(
            long timeUs, int flags, int size, int offset, CryptoInfo cryptoInfo);

    /**
     * Called with input data to be read into the output.
     *
     * @param input The {@link DataReader} to read the bytes from.
     * @param length The maximum length to read.
     * @param allowEndOfInput Whether encountering the end of the input is allowed.
     * @return The number of bytes appended.
     */
    default int sampleFromInput(DataReader input, int length, boolean allowEndOfInput) {
        // Forwards unchanged, so implementers only need readFromInput.
        return readFromInput(input, length, allowEndOfInput);
    }

    /**
     * Called with input data to be read into the output.
     *
     * @param input The {@link DataReader} to read the bytes from.
     * @param length The maximum length to read.
     * @param allowEndOfInput Whether encountering the end of the input is allowed.
     * @return The number of bytes appended.
     */
    int readFromInput(DataReader input, int length, boolean allowEndOfInput);
}
