package unnamed;

import android.app.Activity;

/**
 * Callback of a ChromecastSession: told once the cast's playback paths are ready.
 */
public abstract class ListenerAdapter2 {
    public final Activity activity;

    public ListenerAdapter2(Activity activity) {
        this.activity = activity;
    }

    public abstract void onVideoReady(String ccsId);
}
