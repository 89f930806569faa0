/*
 * Tells a signed-in user that the upgrade went to another account and offers to switch now or
 * later, tracking appear, confirm and cancel under one message-box name. Confirm chains into
 * ConfirmSwitchUserDialog with the same UserUtils, so logout only happens after a second
 * confirmation.
 */
package com.dratatix.tv.lib.view.dialog.VipPrompt;

import unnamed.TrackingDimensions2;
import android.app.Activity;
import android.content.Context;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.ResourceUtils;
import unnamed.UserUtils;
import unnamed.AppBaseActivity;

public class UpgradeReturnAnotherUserDialog {

    /**
     * Activity captured at construction. When it is null, showDialog does nothing, not even
     * tracking.
     */
    private Context context;
    /**
     * Nickname of the account that was upgraded, inserted into the message format.
     */
    private String nickName;
    private UserUtils userUtils;

    public UpgradeReturnAnotherUserDialog(String nickName, UserUtils userUtils) {
        context = AppBaseActivity.getNoNullActivity();
        this.userUtils = userUtils;
        this.nickName = nickName;
    }

    public void showDialog() {
        if (context == null) {
            return;
        }
        TrackingDimensions2.createEventFacade().event_messageBoxAppear(Screen.HOME, "AFTER_REDEMPTION_ACCOUNT_SWITCH_REMIND_MESSAGE_BOX");

        String message = String.format(ResourceUtils.getString(R.string.viu_premium_please_switch_to_another_account), nickName);
        new ViuDialog.Builder((Activity) context)
                .setContent(message)
                .setCancelButtonText(ResourceUtils.getString(R.string.later))
                .setConfirmButtonText(ResourceUtils.getString(R.string.account_switch_now))
                .setConfirmListener(v -> {
                    TrackingDimensions2.createEventFacade().event_messageBoxConfirm(Screen.HOME, "AFTER_REDEMPTION_ACCOUNT_SWITCH_REMIND_MESSAGE_BOX");

                    // The second dialog is shown from inside this listener, before ViuDialog
                    // closes this one.
                    new ConfirmSwitchUserDialog(userUtils).showDialog();
                })
                .setCancelListener(v -> {
                            TrackingDimensions2.createEventFacade().event_messageBoxCancel(Screen.HOME, "AFTER_REDEMPTION_ACCOUNT_SWITCH_REMIND_MESSAGE_BOX");
                        }
                )
                .build()
                .showDialog();
    }

}
