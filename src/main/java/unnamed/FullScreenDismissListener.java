/*
 * Dialog dismiss listener that hides the system UI again through ContextTracker.hideSystemUi when
 * the owning activity is a BaseActivity in full-screen mode.
 */
package unnamed;

import android.content.DialogInterface;

public final class FullScreenDismissListener implements DialogInterface.OnDismissListener {

    public final AppBaseActivity activity;

    public FullScreenDismissListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        AppBaseActivity appBaseActivity = this.activity;
        // Any other activity type, or a BaseActivity with isFullScreen false, is left unchanged.
        if (appBaseActivity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) appBaseActivity;
            if (baseActivity.isFullScreen) {
                ContextTracker.hideSystemUi(baseActivity);
            }
        }
    }
}
