/*
 * Handles an entrance launched with intent extras rather than a URI: it tags the entrance
 * reference and last player event as 5, stores st_token and st_email on EntranceTracker, and
 * records lead-in tracking when a params extra is present. It then opens home when isBrazeReady is
 * set, or finishes all activities and starts RouterActivity, and finishes itself either way.
 */
package com.gallelio.pad.ui.activity.entrance;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;

import com.obmemex.media.data.tracking.client.viu.Dimension;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.gallelio.pad.v2.presentation.RouterActivity;

import unnamed.AnalyticsReporter;
import unnamed.AppBaseActivity;
import unnamed.BaseApplication;
import unnamed.EntranceTracker;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;
import unnamed.TrackingDimensions2;

public class EntranceSingTelActivity extends AppBaseActivity {

    @Override
    public final void init() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.init();

        EntranceTracker.INSTANCE.entranceReference = 5;
        BaseApplication.lastPlayerEvent = 5;

        Intent intent = getIntent();
        String param = intent.getStringExtra("params");
        // 获取携带的入参
        final String st_token = intent.getStringExtra("st_token");
        final String st_email = intent.getStringExtra("st_email");

        // Both extras are stored even when null, replacing values from an earlier launch.
        EntranceTracker.INSTANCE.st_token = st_token;
        EntranceTracker.INSTANCE.st_email = st_email;

        // param comes from the params extra here; the landing type, referrer id and lead-in event
        // are recorded only when it is non-empty.
        if (!StringUtils2.isEmpty(param)) {
            AnalyticsReporter.parseParam(param);

            int id = AnalyticsReporter.getReferrerId();
            int type = AnalyticsReporter.getDeeplinkType();

            TrackingDimensions2.setDimensionInt(Dimension.LEAD_IN_LANDING, type);

            // A referrer id of 0 is stored as the string "-1"; any other id as an int.
            if (id == 0) {
                TrackingDimensions2.setDimensionString(GlobalDimension.LEAD_IN_REFERRER_ID, "" + -1);
            } else {
                TrackingDimensions2.setDimensionInt(GlobalDimension.LEAD_IN_REFERRER_ID, id);
            }

            TrackingDimensions2.createEventFacade().event_referrerLeadin(Screen.BACKGROUND);

        }

        if (BaseApplication.isBrazeReady) {
            BaseApplication.openHomeActivity(true);
        } else {
            // All open activities are finished first, then RouterActivity is started with the
            // new-task and brought-to-front flags.
            finishAll();

            Intent mIntent = new Intent(BaseApplication.instance, RouterActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            ResourceUtils.startActivityIntent(mIntent);
        }

        finish();

    }

}
