/*
 * Tells the signed-in user that their own account was upgraded, showing the nickname in a
 * single-button message and tracking when it appears. There are no listeners, so the OK button
 * only closes the dialog through ViuDialog.
 */
package com.dratatix.tv.lib.view.dialog.VipPrompt;

import unnamed.TrackingDimensions2;
import android.app.Activity;
import android.content.Context;

import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.ResourceUtils;
import unnamed.AppBaseActivity;

public class UpgradeReturnSameUserDialog {

    private Context context;
    private String nickName;

    public UpgradeReturnSameUserDialog(String nickName) {
        context = AppBaseActivity.getNoNullActivity();
        this.nickName = nickName;
    }

    public void showDialog() {
        // Returns without tracking when no activity was captured at construction.
        if (context == null) {
            return;
        }
        TrackingDimensions2.createEventFacade().event_messageBoxAppear(Screen.HOME, "AFTER_REDEMPTION_UPGRADED_REMIND_MESSAGE_BOX");

        String message = String.format(ResourceUtils.getString(R.string.viu_premium_your_account_is_upgraded_detail), nickName);
        new ViuDialog.Builder((Activity) context)
                .setContent(message)
                .setConfirmButtonText(ResourceUtils.getString(R.string.ok))
                .build()
                .showDialog();
    }

}
