package unnamed;

/**
 * A player as the reporting code reads it: where playback stands and how long the content is, in
 * milliseconds. Watch-time reports and video tracking take the VOD player (MediaPlayer) as one.
 */
public interface VideoPlayer {
    long getCurrentPosition();

    long getDuration();
}
