/*
 * Runnable that hands an audio-decoder-initialized event to the dispatcher's listener. It delivers
 * the decoder name and the two timing values captured when the event was built.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioDecoderInitializedEvent implements Runnable {
    public final long initializationDurationMs;
    public final long initializedTimeMs;
    public final String decoderName;
    public final AudioRendererEventListener.EventDispatcher owner;

    public AudioDecoderInitializedEvent(final AudioRendererEventListener.EventDispatcher owner, final String decoderName, final long initializedTimeMs, final long initializationDurationMs) {
        this.owner = owner;
        this.decoderName = decoderName;
        this.initializedTimeMs = initializedTimeMs;
        this.initializationDurationMs = initializationDurationMs;
    }

    @Override
    public final void run() {
        // The listener is read from the dispatcher when run executes, not when the event is
        // constructed.
        final AudioRendererEventListener audioOutputListener = this.owner.listener;
        // Read kept for its class-initialization side effect.
        int sdkInt = Constants.SDK_INT;
        // The timing arguments go to the listener in the order time first, then duration, as
        // stored by the constructor.
        audioOutputListener.onAudioDecoderInitialized(this.decoderName, this.initializedTimeMs, this.initializationDurationMs);
    }
}
