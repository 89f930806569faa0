package unnamed;

import java.nio.ByteBuffer;

public interface ContentLengthSource {
    // Reads the stored content length, or -1 when none is stored.
    static long getContentLength(ContentLengthSource source) {
        byte[] bArr = ((ContentMetadata) source).metadata.get("exo_len");
        // Reads the first eight bytes as a big-endian long; fewer bytes throw.
        return bArr != null ? ByteBuffer.wrap(bArr).getLong() : -1L;
    }
}
