/*
 * Asks the user to confirm logging out of the current account after a redemption, and reports
 * appear, confirm and cancel to tracking under one message-box name. On confirm it records the
 * partner trigger point, logs out, re-initialises the given UserUtils and opens
 * CommonNavGraphActivity on the "ul_nav_graph" destination. On cancel it only tracks. The activity
 * is taken when the object is constructed, not when showDialog runs.
 */
package com.dratatix.tv.lib.view.dialog.VipPrompt;

import unnamed.TrackingDimensions2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.ResourceUtils;
import unnamed.UserUtils;
import unnamed.AppBaseActivity;
import unnamed.PartnerTrackingConfig;
import unnamed.BaseApplication;

public class ConfirmSwitchUserDialog {

    /**
     * Activity captured at construction. When it is null, showDialog returns without tracking or
     * showing anything.
     */
    private Context context;
    private UserUtils userUtils;

    public ConfirmSwitchUserDialog(UserUtils userUtils) {
        context = AppBaseActivity.getNoNullActivity();
        this.userUtils = userUtils;
    }

    public void showDialog() {
        if (context == null) {
            return;
        }
        // The appear event is sent before the dialog is built.
        TrackingDimensions2.createEventFacade().event_messageBoxAppear(Screen.HOME, "AFTER_REDEMPTION_SWITCH_CONFIRM_MESSAGE_BOX");

        // The nickname inserted is that of the user signed in now, read from BaseApplication at
        // show time, i.e. the account about to be logged out.
        String message = String.format(ResourceUtils.getString(R.string.viu_premium_confirm_to_change_account_dialog_detail),
                BaseApplication.getUserInfo().getNickName());

        new ViuDialog.Builder((Activity) context)
                .setContent(message)
                .setCancelButtonText(ResourceUtils.getString(R.string.common_cancel))
                .setConfirmButtonText(ResourceUtils.getString(R.string.common_logout))
                .setConfirmListener(v -> {
                    String partner_trigger = "VIU_APP_AFTER_REDEMPTION_SWITCH_ACCOUNT";
                    // The trigger point is written to PartnerTrackingConfig before logout, so it
                    // is already set when the sign-in screen opens.
                    PartnerTrackingConfig.INSTANCE.partner_trigger_point = partner_trigger;
                    TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_POINT, partner_trigger);
                    TrackingDimensions2.createEventFacade().event_messageBoxConfirm(Screen.HOME, "AFTER_REDEMPTION_SWITCH_CONFIRM_MESSAGE_BOX");

                    // logout and userUtils.init run before the login navigation graph activity
                    // opens, not after it returns.
                    UserUtils.logout();
                    userUtils.init();

                    // ViuDialog closes this dialog only after the listener returns, so the new
                    // activity is started while the dialog is still showing.
                    Intent intent = new Intent(BaseApplication.context, CommonNavGraphActivity.class);
                    intent.putExtra("destination_extra", "ul_nav_graph");
                    ResourceUtils.startActivity(intent);

                })
                .setCancelListener(v -> {
                    // Cancel sets only the analytics dimension. PartnerTrackingConfig is left unchanged.
                    String partner_trigger = "VIU_APP_AFTER_REDEMPTION_SWITCH_ACCOUNT";
                    TrackingDimensions2.setDimension(Dimension.PARTNER_TRIGGER_POINT, partner_trigger);

                    // The cancel event uses the same message-box name as the appear and confirm
                    // events.
                    TrackingDimensions2.createEventFacade().event_messageBoxCancel(Screen.HOME, "AFTER_REDEMPTION_SWITCH_CONFIRM_MESSAGE_BOX");
                })
                .build()
                .showDialog();

    }

}
