/*
 * Click listener tied to one DownloadListActivity that dismisses that activity's confirmDialog on
 * every click, so the dialog must exist when it is clicked.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.DownloadListActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
	public final DownloadListActivity activity;

	public DismissDialogClickListener(DownloadListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
