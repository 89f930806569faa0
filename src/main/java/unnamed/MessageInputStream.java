/*
 * Exposes a protobuf message as an InputStream without serializing it until needed. A read with
 * enough room writes the message straight into the caller's array; any smaller or single-byte read
 * first converts it into byteStream, and later reads drain that. message is always checked before
 * byteStream, and once both are null every read returns -1 and available returns 0. writeTo sends
 * whatever remains to an OutputStream and returns the number of bytes written.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * An {@link InputStream} whose source is a {@link MessageLite}.
 */
public final class MessageInputStream extends InputStream implements StreamWritable, MessageSource {

    /**
     * Non-null only until the message has been written out or converted into byteStream.
     */
    public MessageLite message;

    public final Parser<?> parser;

    /**
     * Holds the serialized bytes once a partial or single-byte read has happened; writeTo sets it
     * back to null.
     */
    public ByteArrayInputStream byteStream;

    public MessageInputStream(MessageLite message, Parser<?> parser) {
        this.message = message;
        this.parser = parser;
    }

    @Override
    public final int writeTo(OutputStream out) throws IOException {
        int written = 0;
        if (message != null) {
            // The size is taken before writing because message is cleared right after, so the
            // return value is the full serialized length.
            written = message.getSerializedSize();
            message.writeTo(out);
            message = null;
        } else if (byteStream != null) {
            ExtensionRegistryLite registry = ProtoUtils.extensionRegistry;
            Preconditions.checkNotNull(byteStream, "inputStream cannot be null!");
            Preconditions.checkNotNull(out, "outputStream cannot be null!");
            // Copies the remaining bytes in 8192-byte chunks. The running total is a long but is
            // narrowed to int for the return value.
            byte[] buffer = new byte[8192];
            long total = 0L;
            while (true) {
                int read = byteStream.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
                total += read;
            }
            written = (int) total;
            byteStream = null;
        }
        return written;
    }

    @Override
    public final int available() {
        if (message != null) {
            return message.getSerializedSize();
        } else if (byteStream != null) {
            return byteStream.available();
        }
        return 0;
    }

    @Override
    public final int read(byte[] b, int offset, int len) throws IOException {
        if (message != null) {
            int size = message.getSerializedSize();
            // An empty message reads as end of stream at once, and both fields are cleared so
            // later calls also return -1.
            if (size == 0) {
                message = null;
                byteStream = null;
                return -1;
            }
            // Example: for a 100-byte message, len 100 or more writes it straight into b at offset
            // and returns 100; len 40 moves it into byteStream and returns up to 40 bytes from
            // there.
            if (len >= size) {
                // Optimize for case where passed-in buffer is large enough to read entire message.
                CodedOutputStream output = CodedOutputStream.newInstance(b, offset, size);
                message.writeTo(output);
                output.flush();
                // checkNoSpaceLeft throws if the serialized bytes did not fill exactly size bytes.
                output.checkNoSpaceLeft();

                message = null;
                byteStream = null;
                return size;
            }

            // Since the passed-in buffer is too small, copy the message to an underlying
            // ByteArrayInputStream.
            byteStream = new ByteArrayInputStream(message.toByteArray());
            message = null;
        }
        if (byteStream != null) {
            // Returns -1 once byteStream is drained, and the fields stay as they are.
            return byteStream.read(b, offset, len);
        }
        return -1;
    }

    @Override
    public final int read() {
        // Single-byte reads always switch to the byte-array form first.
        if (message != null) {
            byteStream = new ByteArrayInputStream(message.toByteArray());
            message = null;
        }
        if (byteStream != null) {
            return byteStream.read();
        }
        return -1;
    }
}
