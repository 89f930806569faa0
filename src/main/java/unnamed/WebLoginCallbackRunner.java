/*
 * Runnable that calls sendDataToWeb on the stored WebLoginActivity each time it runs, so the call
 * can be handed to anything that runs a Runnable.
 */
package unnamed;

import com.gallelio.pad.ui.activity.web.WebLoginActivity;

public final class WebLoginCallbackRunner implements Runnable {
    public final WebLoginActivity activity;

    public WebLoginCallbackRunner(WebLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.sendDataToWeb();
    }

}
