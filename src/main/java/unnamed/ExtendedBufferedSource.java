/*
 * Declares a closeable byte source. It supports single unsigned-byte reads, bulk reads into arrays
 * or ByteBuffers, skipping, copying to an OutputStream, peeking n bytes as another source, and
 * reset where markSupported.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public interface ExtendedBufferedSource extends Closeable {
    int bytesAvailable();

    boolean markSupported();

    void reset();

    int readUnsignedByte();

    void readInto(ByteBuffer data);

    void readFully(byte[] dst, int dstOffset, int length);

    void skipBytes(int n);

    void writeTo(OutputStream out, int length) throws IOException;

    ExtendedBufferedSource peek(int n) throws IOException;

    void clearBuffer();
}
