package unnamed;

import com.gallelio.pad.ui.activity.web.PdpaWebActivity;

/**
 * Sends the app's data to the consent page again a while after its load began, for a page whose
 * script was not ready when the load finished.
 */
public final class PdpaDelayedTask implements Runnable {
    public final PdpaWebActivity activity;

    public PdpaDelayedTask(PdpaWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.sendData();
    }
}
