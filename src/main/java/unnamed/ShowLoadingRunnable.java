package unnamed;

import com.gallelio.pad.ui.activity.web.WebLoginActivity;

/** Shows the sign-in screen's loading dialog (run on the main thread once the page handed a token). */
public final class ShowLoadingRunnable implements Runnable {
    public final WebLoginActivity activity;

    public ShowLoadingRunnable(WebLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingDialog.showDialog();
    }
}
