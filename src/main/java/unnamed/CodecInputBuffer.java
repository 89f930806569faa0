/*
 * Decoder input buffer, created through super(1), that also carries a mutable timestamp offset.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public class CodecInputBuffer extends DecoderInputBuffer {
    public long timestampOffset;

    public CodecInputBuffer() {
        super(1);
    }
}
