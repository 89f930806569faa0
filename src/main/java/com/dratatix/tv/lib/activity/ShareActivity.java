/*
 * Shares a single link through the Facebook share dialog and closes once the dialog reports a
 * result. onCreate picks the URL, creates the dialog and a CallbackManager, and registers a
 * callback that shows a toast and finishes on success, cancel or error. It then shows the link.
 * Dialog results arrive in onActivityResult, which forwards them to the CallbackManager so that
 * the callback can fire.
 */
package com.dratatix.tv.lib.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.gallelio.pad.R;

import unnamed.AppBaseActivity;
import unnamed.AppSettings;
import unnamed.AppUrlHelper;
import unnamed.DeviceUtils;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

/**
 * @propose: 视频分享使用官方提供的FB Dialog分享
 */

public class ShareActivity extends AppBaseActivity {

    public static final int NO_VALUE = 0;

    /**
     * Created in onCreate and used by onActivityResult to route dialog results to the registered
     * callback.
     */
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;
    /**
     * This is the fallback link, which onCreate may overwrite.
     */
    public String shareUrl = "www.streaming.example";


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (DeviceUtils.isTablet()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("SHARE_URL");
        // Precedence: the non-empty extra first, then the web domain for "EG", else the
        // default.
        if(!StringUtils2.isEmpty(url)){
            shareUrl = url;
        } else if ("EG".equals(AppSettings.INSTANCE.countryCode)) {
            shareUrl = AppUrlHelper.getWebDomain();
        }


        shareDialog = new ShareDialog(this);
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered before show, so every outcome shows its own toast and closes
        // the activity.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                ResourceUtils.showToast(R.string.share_success);
                finish();
            }

            @Override
            public void onCancel() {
                ResourceUtils.showToast(R.string.common_cancel);
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                ResourceUtils.showToast(R.string.share_failed);
                finish();
            }
        });

        // Only the content URL is set on the shared content.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareUrl))
                .build();
        shareDialog.show(content);
    }

}
