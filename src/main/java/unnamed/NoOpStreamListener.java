/*
 * Implements PlayerEventListener2 with callbacks that ignore their arguments, and provides a
 * single shared INSTANCE; onMetadataChanged and onVolumeChanged are the only callbacks a subclass
 * can override.
 */
package unnamed;

import java.io.InputStream;

public class NoOpStreamListener implements PlayerEventListener2 {

    public static final NoOpStreamListener INSTANCE = new NoOpStreamListener();

    @Override
    public void onMetadataChanged(MessageHandler2 metadata) {}

    @Override
    public final void onIndexChanged(int metadata) {}

    /**
     * The one callback with an effect: it appends the string noop to the given entries.
     */
    @Override
    public void onVolumeChanged(Metadata2 volume) {
        volume.entries.add("noop");
    }

    @Override
    public final void onPlaybackStateChanged(MessageCompressorRegistry state) {}

    @Override
    public final void onErrorOccurred(PlayerError error) {}

    @Override
    public final void onPlaybackEnded() {}
    @Override
    public final void onMessageCount(int position) {}

    @Override
    public final void onSeekTo(int position) {}

    @Override
    public final void onMetadata(MetadataEvent event) {}

    @Override
    public final void onTrackChanged(TrackInfo trackInfo) {}

    @Override
    public final void onMessage(InputStream audioByteBuffer) {}

    @Override
    public final void flush() {}

    @Override
    public final void onReady() {

    }

    /**
     * Reports false whether or not onReady was called.
     */
    @Override
    public final boolean isReady() {
        return false;
    }

}
