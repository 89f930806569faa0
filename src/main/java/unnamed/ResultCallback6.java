/*
 * Callback that, when invoked with a PlaybackEventListener, passes the stored request callback,
 * mode and both positions to FacebookCallbacks.dispatchPositionChange.
 */
package unnamed;

public final class ResultCallback6 implements ListenerRegistry.CompletionCallback {
    public final int mode;
    public final MediaPlayerContract.Position first;
    public final MediaPlayerContract.Position second;
    public final PlaybackEventListener.GraphRequestCallback source;

    /**
     * The last parameter becomes mode, and the two positions keep their order as first and second.
     */
    public ResultCallback6(PlaybackEventListener.GraphRequestCallback graphRequestCallback, MediaPlayerContract.Position position, MediaPlayerContract.Position position2, int i) {
        this.source = graphRequestCallback;
        this.mode = i;
        this.first = position;
        this.second = position2;
    }

    @Override
    public final void invoke(Object obj) {
        MediaPlayerContract.Position second = this.second;
        // The invoked object must be a PlaybackEventListener or the cast throws.
        PlaybackEventListener listener = (PlaybackEventListener) obj;
        FacebookCallbacks.dispatchPositionChange(this.source, this.mode, this.first, second, listener);
    }
}
