package unnamed;

/**
 * Base of the player screens of the lib module (trailer, offline download): the playback controls
 * their player and dialogs ask of them.
 */
public abstract class TrailerBaseActivity extends AppBaseActivity {

    /** Whether the page comes back from a dialog shown over it (the offline page then shows play again). */
    public boolean dialogState;

    public abstract boolean isVideoPlaying();

    public abstract void pausePlaybackOrAd(boolean isOnlyPauseAd);

    public abstract void resumePlaybackOrAd(boolean isOnlyResumeAd);

    public abstract int getSource();

    /** Called by the trailer player after a paused trailer plays again. */
    public void onPlaybackResumed() {
    }
}
