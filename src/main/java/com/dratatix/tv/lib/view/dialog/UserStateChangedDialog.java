/*
 * Shows a one-button confirmation dialog whose message is chosen from the user-state code given to
 * the constructor. On confirm it re-sends that same code as a broadcast through UserManagerState.
 * The code is fixed at construction, so calling showDialog again repeats the same message and
 * broadcast.
 */
package com.dratatix.tv.lib.view.dialog;

import com.gallelio.pad.R;

import unnamed.ResourceUtils;
import unnamed.AppBaseActivity;
import unnamed.UserManagerState;

public class UserStateChangedDialog {

    private int userState;

    public UserStateChangedDialog(int userState) {

        this.userState = userState;
    }

    public void showDialog() {

        String message = "";
        // Codes 1 to 4 pick the upgrade, downgrade, grade-change and kick-out texts. Any other
        // code leaves the message empty, but the dialog is still built and shown.
        switch (userState) {
            case 1:
                message = ResourceUtils.getString(R.string.user_info_upgrade_alert_message);
                break;
            case 2:
                message = ResourceUtils.getString(R.string.user_info_downgrade_alert_message);
                break;
            case 3:
                message = ResourceUtils.getString(R.string.user_info_grade_change_alert_message);
                break;
            case 4:
                message = ResourceUtils.getString(R.string.user_info_grade_kick_out_message);
                break;
        }

        // Only the confirm text and listener are set, and ViuDialog closes the dialog after the
        // listener has run.
        new ViuDialog.Builder(AppBaseActivity.getNoNullActivity())
                .setContent(message)
                .setConfirmButtonText(ResourceUtils.getString(R.string.common_confirm))
                .setConfirmListener(v -> sendUserStateBroadcast())
                .build()
                .showDialog();
    }

    private void sendUserStateBroadcast() {
        UserManagerState.Companion.sendUserStateBroadcast(userState);
    }

}
