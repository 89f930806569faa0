package unnamed;

/**
 * Base of the trailer screen: the playback controls its trailer player and dialogs ask of it.
 */
public abstract class TrailerBaseActivity extends AppBaseActivity {

    public abstract boolean isVideoPlaying();

    public abstract void pausePlaybackOrAd(boolean isOnlyPauseAd);

    public abstract void resumePlaybackOrAd(boolean isOnlyResumeAd);

    public abstract int getSource();

    /** Called by the trailer player after a paused trailer plays again. */
    public void onPlaybackResumed() {
    }
}
