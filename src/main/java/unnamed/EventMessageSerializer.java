/*
 * Chooses one of two buffer pairs from the constructor's kind and serializes media3 EventMessage
 * objects into bytes through the stream pair. serialize casts the fields to ByteArrayOutputStream
 * and DataOutputStream, so it needs an instance built with a kind other than 1.
 */
package unnamed;

import androidx.media3.extractor.metadata.emsg.EventMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class EventMessageSerializer {
    public final Object buffer;
    public final Object buffer2;

    public EventMessageSerializer(int kind) {
        switch (kind) {
            case 1:
                buffer = new EntryStore();
                buffer2 = new BoundedPool<>(16);
                return;
            default:
                {
                    ByteArrayOutputStream arrOut = new ByteArrayOutputStream(512);
                    this.buffer = arrOut;
                    this.buffer2 = new DataOutputStream(arrOut);
                    return;
                }
        }
    }

    public byte[] serialize(EventMessage message)
    {
        DataOutputStream output = (DataOutputStream) this.buffer2;
        ByteArrayOutputStream arrOut = (ByteArrayOutputStream) this.buffer;
        // reset lets each call reuse the same growing array, so toByteArray returns only this
        // message's bytes; calls on one instance share these buffers.
        arrOut.reset();
        try {
            // Layout: the first string's bytes and a 0 byte, the second string or an empty one and
            // a 0 byte, two 8-byte big-endian longs, then the raw bytes of l; writeBytes keeps
            // only the low byte of each char.
            output.writeBytes(message.h);
            output.writeByte(0);
            String val = message.i;
            String valueOrEmpty = val !=null ? val : "";
            output.writeBytes(valueOrEmpty);
            output.writeByte(0);
            output.writeLong(message.j);
            output.writeLong(message.k);
            output.write(message.l);
            output.flush();
            return arrOut.toByteArray();
        }
        catch (IOException e)
        {
            ErrorHandlingHelper.rethrowAsRuntime(e);
            return null;
        }
    }
}
