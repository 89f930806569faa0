/*
 * Decoder input buffer with an extra mutable timestamp field; the replacement mode goes straight
 * to the parent constructor.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimestampedInputBuffer extends DecoderInputBuffer {
    public long timestamp;

    public TimestampedInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }
}
