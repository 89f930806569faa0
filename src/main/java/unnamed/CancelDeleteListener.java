package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.DownloadActivity;

/**
 * The delete dialog's cancel button on the download list: closes the dialog and keeps the
 * selection.
 */
public final class CancelDeleteListener implements View.OnClickListener {
    public final DownloadActivity activity;

    public CancelDeleteListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.deleteDialog != null) {
            activity.deleteDialog.dismiss();
        }
    }
}
