package unnamed;

/**
 * Sink for bytes written one at a time or from a slice of an array.
 */
public interface ByteWriter {

    /**
     * Writes {@code length} bytes of {@code data} starting at {@code offset}.
     */
    void write(byte[] data, int offset, int length);

    /**
     * Writes a single byte of data.
     */
    void writeByte(byte data);

    int capacity();

    int size();
}
