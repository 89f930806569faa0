/*
 * Player callback interface that adds notifications for errors, index and track changes, metadata,
 * playback state, seeks, volume and the end of playback.
 */
package unnamed;

public interface PlayerEventListener2 extends PlayerListener {
    void onErrorOccurred(PlaybackError playbackError);

    void onIndexChanged(int i);

    void onMetadataChanged(MessageHandler2 messageHandler2);

    void onPlaybackEnded();

    void onPlaybackStateChanged(MessageCompressorRegistry messageCompressorRegistry);

    void onSeekTo(int i);

    void onTrackChanged(TrackInfo trackInfo);

    void onVolumeChanged(Metadata2 metadata2);
}
