package unnamed;

import android.app.Activity;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;

/**
 * Shown instead of connecting a TV while TV login is switched off for this area ("has_tv_login"
 * false in the settings): tells the user so and closes on OK.
 */
public final class TvConnectGuideDialog {
    public final Activity activity;

    public TvConnectGuideDialog(Activity activity) {
        this.activity = activity;
    }

    public final void showDialog() {
        new ViuDialog.Builder(activity)
                .setTitle(ResourceUtils.getString(R.string.tv_connect_guide_title))
                .setContent(ResourceUtils.getString(R.string.tv_connect_guide_message))
                .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                .build().showDialog();
    }
}
