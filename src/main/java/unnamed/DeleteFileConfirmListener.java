/*
 * Confirm handler for a delete dialog: it posts a cleanup task on the "DeleteFile" event channel,
 * dismisses the dialog, and then finishes the activity with result code 101.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.gallelio.pad.ui.activity.HeadIconActivity;

public final class DeleteFileConfirmListener implements View.OnClickListener {
    public final HeadIconActivity activity;
    public final Dialog dialog;

    public DeleteFileConfirmListener(HeadIconActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EventBus2.channel("DeleteFile").post(new CleanupRunnable());
        this.dialog.dismiss();
        this.activity.setResult(101);
        this.activity.finish();
    }
}
