package unnamed;

/**
 * Asks whether play, pause or seek is allowed for a given media resource.
 */
public interface PlaybackDecisionListener {
    boolean canPlay(Disposable3 mediaResource);

    boolean canPause(Disposable3 mediaResource);

    boolean canSeek(Disposable3 mediaResource);
}
