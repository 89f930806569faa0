/*
 * Contract for a byte destination described by a data spec, with open, writing of an array slice,
 * and close.
 */
package unnamed;

public interface DataSink {
    void close();

    void open(DataSpecInfo dataSpec);

    void write(byte[] data, int offset, int length);
}
