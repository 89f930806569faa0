/*
 * Handles a click on the history screen's delete action. It scans the activity's selection flags,
 * then either shows a confirmation dialog or a toast saying nothing is selected. Deletion itself
 * is left to HistoryDeleteClickListener, which runs only when the dialog is confirmed.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.fragment.user.UserHistoryActivity;

public final class DeleteSelectedClickListener extends MultiClickListener {
    public final UserHistoryActivity activity;

    public DeleteSelectedClickListener(UserHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMultiClick(View view) {
        // anySelected becomes 1 when at least one entry is selected. An empty array counts as
        // nothing selected.
        int anySelected = 0;
        final boolean[] selectedFlags = this.activity.selectedFlags;
        final int length = selectedFlags.length;
        // The loop has no early exit, so it reads every flag; for {false, true, false} anySelected
        // ends as 1.
        for (int j = 0; j < length; j++) {
            if (selectedFlags[j]) {
                anySelected = 1;
            }
        }
        if (anySelected != 0) {
            // The dialog takes the current activity from AppBaseActivity as its context, while its
            // texts come from the history activity's resources.
            final ViuDialog dialog = new ViuDialog.Builder(AppBaseActivity.getCurrentActivity()).setIcon(R.drawable.viu_delete_selector).setTitle(this.activity.getString(R.string.common_alert_confirm_delete)).setCancelButtonText(this.activity.getString(R.string.common_cancel)).setConfirmButtonText(this.activity.getString(R.string.common_confirm)).setConfirmListener(new HistoryDeleteClickListener(this.activity)).build();
            dialog.showDialog();
        }
        else {
            ResourceUtils.showToast(R.string.no_item_has_selected);
        }
    }
}
