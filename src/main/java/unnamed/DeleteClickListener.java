/*
 * Checks the selection first and only builds a dialog when rows are ticked. The dialog's confirm
 * callback turns the ticked flags into a list of series, stores that list on the activity and
 * posts a delete task built with the activity's presenter to EventBus2.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.domain.User.UserFollowInfo;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.gallelio.pad.R;
import com.gallelio.pad.ui.fragment.user.UserFollowActivity;

import java.util.ArrayList;

/**
 * The bookmark screen's delete button: with rows ticked, asks to confirm, then removes the ticked
 * bookmarks on the server; with none ticked, only says so.
 */
public final class DeleteClickListener extends MultiClickListener {
    public final UserFollowActivity activity;

    public DeleteClickListener(UserFollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMultiClick(View view) {
        // Returning here means no dialog is built, so nothing is posted.
        if (!activity.hasSelection()) {
            ResourceUtils.showToast(R.string.no_item_has_selected);
            return;
        }
        // The dialog is built on AppBaseActivity's current activity, while its texts come from
        // this activity's resources.
        ViuDialog dialog = new ViuDialog.Builder(AppBaseActivity.getCurrentActivity()).setIcon(R.drawable.viu_delete_selector)
                .setTitle(activity.getString(R.string.common_alert_confirm_delete))
                .setCancelButtonText(activity.getString(R.string.common_cancel))
                .setConfirmButtonText(activity.getString(R.string.common_confirm))
                .setConfirmListener(v -> {
                    // the ticked rows among the first 20 shown
                    ArrayList<UserFollowInfo.Series> ticked = new ArrayList<>();
                    // selectedFlags is read by the same index as currentList, so flag i marks row
                    // i. The bound caps the scan at 20, e.g. 35 rows check indices 0 to 19 only;
                    // an empty list posts an empty list.
                    for (int i = 0; i < Math.min(activity.currentList.size(), 20); i++) {
                        if (activity.selectedFlags[i]) {
                            ticked.add(activity.currentList.get(i));
                        }
                    }
                    // tempList is set before the task is posted.
                    activity.tempList = ticked;
                    EventBus2.getInstance().post(new UserFollowDeleteTask(activity.presenter, ticked));
                }).build();
        dialog.showDialog();
    }
}
