/*
 * Shows a full-screen, non-cancelable error dialog over the current activity, with a notice and
 * the last stored error code, and reports that screen to two analytics sinks. The controller holds
 * the one dialog it created, so showErrorDialog first dismisses any earlier one. Taps on the
 * try-again and download-list views come back to onClick, and subclasses supply what try-again
 * does.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.gallelio.pad.R;
import com.gallelio.pad.ui.activity.DownloadListActivity;
import com.gallelio.tracking.analytics.ViuFirebaseAnalyticsScreenView;

public abstract class ErrorDialogController implements View.OnClickListener {
    /**
     * Last dialog built by showErrorDialog; null until the first show, and still set after it is
     * dismissed.
     */
    public Dialog errorDialog;

    public abstract void onTryAgain();

    public final void dismissDialog() {
        Dialog dialog = this.errorDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void showErrorDialog() {
        // Runs even when no activity is available, so an older dialog is closed although no new
        // one appears.
        dismissDialog();
        AppBaseActivity currentActivity = AppBaseActivity.getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        DefaultLocales.refresh();
        this.errorDialog = new Dialog(currentActivity, R.style.error_dialog);
        // The feature must be requested before setContentView.
        this.errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = ResourceUtils.inflate(R.layout.dialog_error_page);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        this.errorDialog.setContentView(view, params);
        view.findViewById(R.id.ll_try_again).setOnClickListener(this);
        view.findViewById(R.id.ll_download_list).setOnClickListener(this);
        // The code is read once, then reset to "A0000" so a later dialog does not repeat a stale
        // code; errorCode keeps the read value for the analytics below.
        String errorCode = BaseApplication.lastErrorCode;
        // For example, a stored code of A0015 gives the notice, a new line, then Error Code :
        // A0015.
        String message = ResourceUtils.getString(R.string.no_connection_page_notice) + "\nError Code : " + errorCode;
        BaseApplication.lastErrorCode = "A0000";
        ((TextView) view.findViewById(R.id.tv_error_msg)).setText(message);
        Window window = this.errorDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Sizing the window to match parent in both directions makes the dialog span the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.errorDialog.setOwnerActivity(currentActivity);
        this.errorDialog.setOnKeyListener(new KeyListener2(currentActivity));
        // Back presses and outside touches do not cancel the dialog, so it stays until
        // dismissDialog or other code closes it.
        this.errorDialog.setCancelable(false);
        this.errorDialog.show();
        String desc = ResourceUtils.getString(R.string.no_connection_page_notice);
        // Both analytics calls get the code read before the reset, and the bare notice without the
        // code appended.
        TrackingDimensions2.createEventFacade().screen_noConnectionScreen(errorCode, desc);
        ViuFirebaseAnalyticsScreenView.ErrorScreen errorScreen = new ViuFirebaseAnalyticsScreenView.ErrorScreen();
        errorScreen.setError_code(errorCode);
        errorScreen.setError_message(desc);
        AnalyticsLogging.logAnalyticsEvent(errorScreen);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int id = v.getId();
        // A click on any other view is ignored.
        if (id == R.id.ll_try_again) {
            onTryAgain();
        } else if (id == R.id.ll_download_list) {
            ResourceUtils.startActivity(DownloadListActivity.class);
        }
    }
}
