/*
 * Parses one event message from the buffer's backing array: two null-terminated strings (scheme id
 * and value), two 64-bit numbers, and then the remaining bytes as the message body. The result is
 * a Metadata that holds that one EventMessage entry.
 */
package unnamed;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends AppConfig {
    @Override // unnamed.AppConfig
    public final Metadata decodeMetadata(TimestampedInputBuffer timestampedInputBuffer, ByteBuffer byteBuffer) {
        ByteQueue byteQueue = new ByteQueue(byteBuffer.array(), byteBuffer.limit());
        String schemeIdUri = byteQueue.readNullTerminatedString();
        schemeIdUri.getClass();
        String value = byteQueue.readNullTerminatedString();
        value.getClass();
        // Each field is stored as an 8-byte long, read as two unsigned 32-bit halves.
        long unsignedInt = (byteQueue.readUnsignedInt() << 32) | byteQueue.readUnsignedInt();
        long unsignedInt2 = (byteQueue.readUnsignedInt() << 32) | byteQueue.readUnsignedInt();
        // Everything from the current read position up to the limit becomes the message data,
        // which is an empty array when no bytes remain.
        byte[] copyOfRange = Arrays.copyOfRange(byteQueue.data, byteQueue.position, byteQueue.limit);
        Metadata.Entry[] entrys = {new EventMessage(schemeIdUri, value, unsignedInt, unsignedInt2, copyOfRange)};
        return new Metadata(entrys);
    }

    public EventMessageDecoder() {
        super(0);
    }
}
