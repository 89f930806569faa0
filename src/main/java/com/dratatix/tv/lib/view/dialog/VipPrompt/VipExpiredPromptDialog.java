/*
 * Shows a non-cancelable prompt about VIP expiry with two buttons, and logs tracking events for
 * it. Both buttons close the dialog and log an event tagged with the current screen. The detail
 * button also sets a partner trigger-point dimension. It then builds a URL from the current
 * server, language, area and a Base64-encoded JSON of the user's nickname, id and server time, and
 * opens that URL with an ACTION_VIEW intent. showDialog logs an appear event.
 * getTrackingScreenName maps the globally stored screen name to a tracking constant, and all three
 * events use it.
 */
package com.dratatix.tv.lib.view.dialog.VipPrompt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dratatix.tv.lib.domain.User.UserInfo;
import com.dratatix.tv.lib.view.dialog.BaseDialog;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.Screen;
import com.gallelio.pad.R;

import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.AppUrlHelper;
import unnamed.AppSettings;
import unnamed.Base64Util;
import unnamed.BaseApplication;
import unnamed.DefaultLocales;
import unnamed.DialogListener;
import unnamed.ResourceUtils;
import unnamed.ScreenState;
import unnamed.TrackingDimensions2;

public class VipExpiredPromptDialog extends BaseDialog {

    public VipExpiredPromptDialog(Activity context, DialogListener listener) {
        this.context = context;
        initDialog(listener);
    }

    /**
     * Null counts as background. Download, video player and background are matched by their
     * values. Any other name falls back to HOME.
     */
    private EnumConstant<String> getTrackingScreenName() {
        String closureScreenName = ScreenState.INSTANCE.screenName;
        if (closureScreenName == null) {
            closureScreenName = Screen.BACKGROUND.getValue();
        }

        if (com.obmemex.media.data.tracking.client.viu.Screen.DOWNLOAD.getValue().equals(closureScreenName)) {
            return com.obmemex.media.data.tracking.client.viu.Screen.DOWNLOAD;
        }

        if (com.obmemex.media.data.tracking.client.viu.Screen.VIDEO_PLAYER.getValue().equals(closureScreenName)) {
            return com.obmemex.media.data.tracking.client.viu.Screen.VIDEO_PLAYER;
        }

        if (Screen.BACKGROUND.getValue().equals(closureScreenName)) {
            return Screen.BACKGROUND;
        }

        return com.obmemex.media.data.tracking.client.viu.Screen.HOME;
    }

    private void initDialog(DialogListener listener) {
        dialog = new Dialog(context, R.style.SynPstDialog);
        // Back presses and outside touches do not dismiss it, so the user leaves through the
        // buttons.
        dialog.setCancelable(false);

        // Inflated with the application instance rather than the dialog's activity.
        View view = View.inflate(BaseApplication.instance, R.layout.dialog_vip_expired_prompt, null);
        dialog.setContentView(view);

        view.findViewById(R.id.btn_later).setOnClickListener(v -> {
            closeDialog();
            // The screen is resolved at tap time, so it reflects where the user is when they tap,
            // not where the dialog was built.
            final EnumConstant closureTrackingScreenName = getTrackingScreenName();
            TrackingDimensions2.createEventFacade().event_messageBoxCancel(closureTrackingScreenName,"TO_BE_EXPIRE_NOTIFICATION_MESSAGE_BOX");
        });
        view.findViewById(R.id.btn_detail).setOnClickListener(v -> {
            closeDialog();

            final EnumConstant closureTrackingScreenName = getTrackingScreenName();
            String trackingTriggerPointDevice = BaseApplication.isPhone() ? "MOBILE" : "TABLET";
            // For example, a tablet on the video player gives "ANDROID_TABLET_" plus that screen's
            // value plus the suffix, all uppercased.
            String trackingTriggerPoint = String.format("ANDROID_%s_%s_TO_BE_EXPIRE_NOTIFICATION_MESSAGE_BOX",
                    trackingTriggerPointDevice, closureTrackingScreenName.getValue()).toUpperCase();
            TrackingDimensions2.setDimensionString(Dimension.PARTNER_TRIGGER_POINT, trackingTriggerPoint);

            TrackingDimensions2.createEventFacade().event_messageBoxConfirm(closureTrackingScreenName,"TO_BE_EXPIRE_NOTIFICATION_MESSAGE_BOX");

            Locale defaultLocale = DefaultLocales.locale;
            // Parameters are appended with '&' directly, so the server URL from toUrl() needs an
            // existing query part for them to parse as parameters.
            String linkUrl = AppUrlHelper.getCurrentServer().toUrl() + "&language_flag_id=" + AppSettings.INSTANCE.currentLanguageId
                    + "&area_id=" + AppSettings.INSTANCE.area;
            UserInfo userInfo = BaseApplication.getUserInfo();
            JSONObject jsonObject = new JSONObject();
            // If a put throws, the trace is printed and the JSON keeps only the keys added before
            // the failure, and it is still sent.
            try {
                jsonObject.put("nickname", userInfo.getNickName());
                jsonObject.put("user_id", userInfo.getUserId());
                jsonObject.put("timestamp", BaseApplication.getServerTimeSeconds());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String encoded = Base64Util.encode(jsonObject.toString());
            // URL-encoding escapes the '+', '/' and '=' characters that Base64 text can contain,
            // so the param value survives in the query.
            linkUrl = linkUrl + "&param=" + URLEncoder.encode(encoded);
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(linkUrl);
            intent.setData(content_url);
            ResourceUtils.startActivity(intent);
        });
    }

    @Override
    public void closeDialog() {
        super.closeDialog();
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // The appear event is logged after super.showDialog has shown the dialog.
        TrackingDimensions2.createEventFacade().event_messageBoxAppear(getTrackingScreenName(), "TO_BE_EXPIRE_NOTIFICATION_MESSAGE_BOX");
    }

}
