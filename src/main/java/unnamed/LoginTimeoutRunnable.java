package unnamed;

import com.gallelio.pad.ui.activity.web.WebLoginActivity;

/**
 * Sends the app's data to the sign-in page again a while after its load began, for a page whose
 * script was not ready when the load finished.
 */
public final class LoginTimeoutRunnable implements Runnable {
    public final WebLoginActivity activity;

    public LoginTimeoutRunnable(WebLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.sendDataToWeb();
    }
}
