package unnamed;

import android.app.Activity;

/**
 * Closes the subscription page after the page reported that the token failed validation; the
 * page's onDestroy then sends the user to sign in again.
 */
public final class ValidationFailureTask implements Runnable {
    public final Activity activity;

    public ValidationFailureTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
