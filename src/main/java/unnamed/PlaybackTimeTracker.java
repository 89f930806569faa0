package unnamed;

/**
 * Seconds of actual playback of the player page now open: the page names its source when it
 * starts, and its once-a-second progress tick counts a second while the player plays.
 */
public final class PlaybackTimeTracker {
    private static final PlaybackTimeTracker INSTANCE = new PlaybackTimeTracker();

    private int source = -1;
    private long playedSeconds;

    private PlaybackTimeTracker() {
    }

    public static PlaybackTimeTracker getInstance() {
        return INSTANCE;
    }

    /** A new source starts its count from zero. */
    public synchronized void setSource(int source) {
        this.source = source;
        this.playedSeconds = 0;
    }

    public synchronized void onTick() {
        playedSeconds++;
    }
}
