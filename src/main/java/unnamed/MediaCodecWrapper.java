/*
 * BufferEnqueuer that queues input straight onto the MediaCodec during the call, always at offset
 * 0. queueInputBuffer receives flags before the timestamp and swaps them for MediaCodec. Because
 * nothing is held back here, awaitPendingWork, flush, shutdown and start have nothing to do.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;

public final class MediaCodecWrapper implements BufferEnqueuer {
    public final MediaCodec codec;

    public MediaCodecWrapper(MediaCodec codec) {
        this.codec = codec;
    }

    @Override
    public final void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void queueSecureInputBuffer(
            int index, 
            CryptoSampleInfo info, 
            long presentationTimeUs, 
            int flags) {
        codec.queueSecureInputBuffer(
                index, 
                0, 
                info.frameworkCryptoInfo, 
                presentationTimeUs, 
                flags
        );
    }

    @Override
    public final void awaitPendingWork() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void setParameters(Bundle bundle) {
        codec.setParameters(bundle);
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }
}
