/*
 * Runnable that reports a finished video decoder initialization to a listener taken from an
 * ExoPlayer event dispatcher. It passes the decoder name, the initialization timestamp and the
 * duration in ms. The values are fixed at construction, but the listener is read from the
 * dispatcher only when run executes.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

public final class VideoDecoderInitializedNotifier implements Runnable {
    public final VideoRendererEventListener.EventDispatcher eventHandler;
    public final String decoderName;
    public final long initializedTimestampMs;
    public final long initializationDurationMs;

    public VideoDecoderInitializedNotifier(
            VideoRendererEventListener.EventDispatcher eventHandler, String decoderName, long initializedTimestampMs, long initializationDurationMs

    ) {
        this.eventHandler = eventHandler;
        this.decoderName = decoderName;
        this.initializedTimestampMs = initializedTimestampMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        VideoRendererEventListener listener = this.eventHandler.b;
        int sdkInt = MediaUtil.SDK_INT;
        listener.onVideoDecoderInitialized(this.decoderName, this.initializedTimestampMs, this.initializationDurationMs);
    }
}
