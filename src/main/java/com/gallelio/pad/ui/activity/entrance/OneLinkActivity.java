/*
 * Entry point for OneLink app links. It marks the launch as a first launch, records the deeplink
 * landing dimension and lead-in event, and copies the URI's UTM values into the global tracking
 * dimensions. It then opens home directly when Braze is ready, or starts RouterActivity with the
 * link URL, and finishes itself.
 */
package com.gallelio.pad.ui.activity.entrance;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.gallelio.pad.v2.presentation.RouterActivity;
import com.gallelio.tracking.analytics.ViuFAGlobalDimensions;

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.ResourceUtils;
import unnamed.StreamUtils;
import unnamed.TrackingDimensions2;
import unnamed.TrackingUtils;

public class OneLinkActivity extends AppBaseActivity {
    @Override
    public final void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        // Set before super.init() runs.
        BaseApplication.isFirstLaunch = true;
        AppsFlyerLib.getInstance().sendPushNotificationData(this);
        super.init();
        BaseApplication.platformFlagLabel = "pad";

        // Stays "" when the intent has no data URI, and that empty string is what RouterActivity
        // receives as onelinkUrl.
        String deepLink = "";
        Uri uri = getIntent().getData();
        if(uri != null) {
            deepLink = uri.toString();
        }

        int landingType = AnalyticsReporter.getDeeplinkType();
        TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, landingType);
        TrackingDimensions2.createEventFacade().event_referrerLeadin(Screen.BACKGROUND);
        if(uri != null) {
            TrackingUtils.applyUriUtm(uri);
            // Source, medium and campaign are read after applyUriUtm has run for this URI.
            String source = ViuFAGlobalDimensions.INSTANCE.getUtmSource();
            String medium = ViuFAGlobalDimensions.INSTANCE.getUtmMedium();
            String campaign = ViuFAGlobalDimensions.INSTANCE.getUtmCampaign();

            BaseApplication.cachedInfo = StreamUtils.currentScreenInfo();
            // The app-link open event is only logged on the RouterActivity path, when Braze is not
            // yet ready.
            if (!BaseApplication.isBrazeReady) {
                AnalyticsEvents.logAppLinkOpen(source, medium, campaign);
            }
        }

        if(BaseApplication.isBrazeReady) {
            BaseApplication.openHomeActivity(false);
        } else {
            Intent intent = new Intent(this, RouterActivity.class);
            intent.putExtra("onelinkUrl", deepLink);
            ResourceUtils.startActivity(intent);
        }

        finish();
    }
}
