package unnamed;

/**
 * Base of the playing screens (BaseActivity): an AppBaseActivity that the player view tells when
 * playback resumes.
 */
public abstract class UserAwareActivity extends AppBaseActivity {

    /** Called by the player view after a paused video plays again. */
    public void onVideoResumed() {
    }
}
