/*
 * Batches consecutive samples into one decoder input buffer. appendFrom copies each sample's bytes
 * onto this buffer's data, takes the first sample's m, and records the latest sample's m in
 * lastTimeUs. It returns false once maxSampleCount samples are held or the combined data would
 * pass 3072000 bytes. The c override zeroes sampleCount so the next append counts as the first.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Collects the data of several input buffers into this one buffer.
 */
public final class CompoundInputBuffer extends DecoderInputBuffer {
    public long lastTimeUs;
    public int sampleCount;
    /**
     * This must be set before use: with the default 0, the second append is refused because a
     * sampleCount of 1 is not below it.
     */
    public int maxSampleCount;

    public CompoundInputBuffer(int bufferReplacementMode) {
        super(bufferReplacementMode);
    }

    @Override
    public final void c() {
        super.c();
        sampleCount = 0;
    }

    public final boolean hasSamples() {
        return sampleCount > 0;
    }

    public final boolean appendFrom(DecoderInputBuffer buffer) {
        Assert.checkArgument(!buffer.b(1073741824));
        Assert.checkArgument(!buffer.b(268435456));
        Assert.checkArgument(!buffer.b(4));

        // Limits are checked only when a sample is already held, so a first append is never
        // refused by them, whatever its size.
        if (hasSamples()) {
            if (sampleCount >= maxSampleCount) {
                return false;
            }

            Buffer otherData = buffer.k;
            if (otherData != null) {
                Buffer byteBuffer = k;
                if (byteBuffer != null) {
                    int newSize = byteBuffer.position() + otherData.remaining();
                    if (newSize > 3072000) {
                        return false;
                    }
                }
            }
        }

        if (sampleCount++ == 0) {
            m = buffer.m;
            if (buffer.b(1)) {
                h = 1;
            }
        }

        ByteBuffer bufferData = buffer.k;
        if (bufferData != null) {
            e(bufferData.remaining());
            k.put(bufferData);
        }

        lastTimeUs = buffer.m;

        return true;
    }
}
