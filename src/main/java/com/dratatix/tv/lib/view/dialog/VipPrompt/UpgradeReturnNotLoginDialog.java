/*
 * Prompts a signed-out user to sign in to use the premium service redeemed for the given nickname.
 * Confirm is handled by UpgradeDialogClickListener, and cancel only sends a tracking event.
 * onButtonClick records the partner trigger point, sends the confirm event and opens
 * CommonNavGraphActivity on the "ul_nav_graph" destination.
 */
package com.dratatix.tv.lib.view.dialog.VipPrompt;

import unnamed.TrackingDimensions2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dratatix.tv.lib.v2.presentation.CommonNavGraphActivity;
import com.dratatix.tv.lib.view.dialog.ViuDialog;
import com.obmemex.media.data.tracking.client.viu.Screen;
import com.gallelio.pad.R;

import unnamed.ResourceUtils;
import unnamed.AppBaseActivity;
import unnamed.PartnerTrackingConfig;
import unnamed.BaseApplication;
import unnamed.UpgradeDialogClickListener;

public class UpgradeReturnNotLoginDialog {

   /**
    * Captured at construction. When it is null, showDialog returns before building or tracking.
    */
   private Context context;
   private String nickName;


    public UpgradeReturnNotLoginDialog(String nickName) {
        context = AppBaseActivity.getNoNullActivity();
        this.nickName = nickName;
    }

    public void showDialog(){
        if (context == null) {
            return;
        }

        String message  = String.format(ResourceUtils.getString(R.string. viu_premium_login_the_account_to_enjoy_premium_service), nickName);
        new ViuDialog.Builder((Activity) context)
                .setContent(message)
                .setConfirmButtonText(ResourceUtils.getString(R.string.pay_login_now))
                .setCancelButtonText(ResourceUtils.getString(R.string.later))
                .setConfirmListener(new UpgradeDialogClickListener())
                .setCancelListener(v ->{
                    TrackingDimensions2.createEventFacade().event_messageBoxCancel(Screen.HOME, "VIU_APP_AFTER_REDEMPTION_NOT_LOGIN");
                })
                .build()
                .showDialog();
        // Here the appear event is sent after showDialog returns, while the other post-redemption
        // dialogs track before building.
        TrackingDimensions2.createEventFacade().event_messageBoxAppear(Screen.HOME, "AFTER_REDEMPTION_NOT_LOGIN_MESSAGE_BOX");

    }

    /** The confirm button: opens the sign-in graph (the dialog closes itself after it). */
    public static void onButtonClick(View v) {
        // The same string serves as the partner trigger point and as the name passed to the
        // confirm event.
        String partner_trigger = "VIU_APP_AFTER_REDEMPTION_NOT_LOGIN";
        // Set before the sign-in activity starts, so it is in place when that flow runs.
        PartnerTrackingConfig.INSTANCE.partner_trigger_point = partner_trigger;

        TrackingDimensions2.createEventFacade().event_messageBoxConfirm(Screen.HOME, partner_trigger);

        // The method is static and uses no instance state, so a listener can call it without
        // holding a reference to this dialog.
        Intent intent = new Intent(BaseApplication.context, CommonNavGraphActivity.class);
        intent.putExtra("destination_extra", "ul_nav_graph");
        ResourceUtils.startActivity(intent);
    }

}
