/*
 * Handles an incoming link intent on the pad platform. It flags a first launch, and when the
 * intent carries a URI it records the referrer and UTM data into global tracking dimensions, sets
 * the deep-link ad switch from the URL text, may start an SSO login task, and runs the
 * universal-link route and the deep-link task with the full URL. These steps share state through
 * static fields on BaseApplication, RemoteConfigManager2 and UpgradeFlowState, and that state is
 * set before the routes and tasks below start. Whatever the input, it then opens home or
 * RouterActivity and finishes itself.
 */
package com.gallelio.pad.ui.activity.entrance;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.gallelio.pad.v2.presentation.RouterActivity;
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions;
import com.gallelio.tracking.analytics.ViuFALinkEvent;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsLogging;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.DeepLinkRoute;
import unnamed.DeepLinkTask;
import unnamed.SsoLoginTask;
import unnamed.SplashRoute;
import unnamed.RemoteConfigManager2;
import unnamed.ResourceUtils;
import unnamed.StreamUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;
import unnamed.TrackingUtils;
import unnamed.UlDeepLinkRoute;
import unnamed.UpgradeFlowState;

public class AppLinkActivity extends AppBaseActivity {

    @Override
    public final void init() {

        // Below API 26 the orientation is locked to sensor landscape from code; on newer releases
        // no orientation is requested here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Both static flags are set before super.init(), so they are already in place while the
        // base init runs.
        BaseApplication.isFirstLaunch = true;
        BaseApplication.platformFlagLabel = "pad";

        super.init();

        String str;

        // 獲取傳入的 Intent

        Intent intent = getIntent();

        // 獲取傳入的 Universal Link URL
        Uri data = intent.getData();
        // A launch without data skips all link handling and falls through to the routing at the
        // end.
        if (data != null) {
            str = data.toString();

            // getReferrer() gives the app or URL that launched this activity when the platform
            // knows it, else null; with null the HTTP_REFERRER dimension is left as it was.
            Uri referrer = AppLinkActivity.this.getReferrer();
            if (referrer != null) {
                String httpReferrer = referrer.toString();
                // 保存到Dimension中
                BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.HTTP_REFERRER, httpReferrer);
            }

            // 統計
            TrackingDimensions2.createEventFacade().event_deeplinkUTM(Screen.BACKGROUND, str);
            // This is a plain substring test over the whole URL, so splashad=off anywhere in it,
            // even inside another parameter's value, turns deep-link ads off. Any other link sets
            // the switch back to true, overwriting an earlier value.
            if (str.contains("splashad=off")) {
                RemoteConfigManager2.INSTANCE.deepLinkAdsIsOn = false;
            } else {
                RemoteConfigManager2.INSTANCE.deepLinkAdsIsOn = true;
            }

            // 第三方登录
            if (str.contains("partner-binding")) {
                // The SSO login task starts only when ssoPayload is non-empty; a partner-binding
                // link without it still goes through the normal steps below.
                String ssoPayload = data.getQueryParameter("ssoPayload");
                if (!StringUtils2.isEmpty(ssoPayload)) {
                    BaseApplication.isNotificationsEnabled = true;
                    // The payload is stored on the shared upgrade-flow state before the task is
                    // prepared and executed.
                    UpgradeFlowState.INSTANCE.ssoPayRoad = data.getQueryParameter("ssoPayload");
                    SsoLoginTask dismissible = new SsoLoginTask();
                    dismissible.prepare();
                    dismissible.execute();
                }
            }

            // 处理Link链接参数
            TrackingUtils.applyUriUtm(data);

            // The universal-link route and the deep-link task both get the unmodified URL string;
            // the route runs first, then the task is prepared and executed.
            UlDeepLinkRoute ulDeepLinkRoute = new UlDeepLinkRoute(31);
            ulDeepLinkRoute.url = str;
            ulDeepLinkRoute.execute();

            DeepLinkTask deepLinkTask = new DeepLinkTask(35);
            deepLinkTask.universalLink = str;
            deepLinkTask.prepare();
            deepLinkTask.execute();

            // These stay empty unless a UTM source was recorded, so logAppLinkOpen below may
            // receive three empty strings.
            String utm_source = "";
            String utm_medium = "";
            String utm_campaign = "";
            ViuFAGlobalDimensions viuFAGlobalDimensions = ViuFAGlobalDimensions.INSTANCE;
            // Only a non-empty source triggers the campaign event; medium and campaign are copied
            // as they are, even if empty.
            if (!TextUtils.isEmpty(viuFAGlobalDimensions.getUtmSource())) {
                utm_source = viuFAGlobalDimensions.getUtmSource();
                utm_medium = viuFAGlobalDimensions.getUtmMedium();
                utm_campaign = viuFAGlobalDimensions.getUtmCampaign();

                ViuFALinkEvent.CampaignDetails mCampaignDetailsBundle = new ViuFALinkEvent.CampaignDetails();
                mCampaignDetailsBundle.setUtm_source(utm_source);
                mCampaignDetailsBundle.setUtm_medium(utm_medium);
                mCampaignDetailsBundle.setUtm_campaign(utm_campaign);
                AnalyticsLogging.logAnalyticsEvent(mCampaignDetailsBundle);
            }

            BaseApplication.cachedInfo = StreamUtils.currentScreenInfo();
            // The app-link-open event is logged only when isBrazeReady is false, which is the same
            // case that starts RouterActivity below.
            if (!BaseApplication.isBrazeReady) {
                AnalyticsEvents.logAppLinkOpen(utm_source, utm_medium, utm_campaign);
            }
        }

        // This runs even without link data: when Braze is ready, the splash and deep-link routes
        // run before home opens; otherwise RouterActivity starts.
        if (BaseApplication.isBrazeReady) {
            // The splash route is executed and then marked complete; the deep-link route is
            // executed and its state set to 1 afterwards.
            SplashRoute splashRoute = new SplashRoute(40);
            splashRoute.execute();
            splashRoute.complete();

            DeepLinkRoute deepLinkRoute = new DeepLinkRoute(50);
            deepLinkRoute.execute();
            deepLinkRoute.state = 1;

            BaseApplication.openHomeActivity(true);
        } else {
            ResourceUtils.startActivityClass(RouterActivity.class);
        }

        // finish() runs on both branches, so this entrance activity does not remain after routing.
        finish();
    }
}
