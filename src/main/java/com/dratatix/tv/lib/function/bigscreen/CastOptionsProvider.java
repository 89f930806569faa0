/*
 * Supplies Cast options to the Cast framework. These hold the receiver application id from the
 * chromecast_app_id string resource, plus media options that route both the media notification and
 * the expanded controller to ExpandedControlsActivity.
 */
package com.dratatix.tv.lib.function.bigscreen;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.gallelio.pad.R;

import java.util.List;

import unnamed.ResourceUtils;

/**
 * A {@link OptionsProvider} for Cast.
 */
public class CastOptionsProvider implements OptionsProvider {
    private static final String CAST_RECEIVER_ID_QA_DEV = "YOUR_CAST_RECEIVER_ID_QA";
    private static final String CAST_RECEIVER_V3_ID_PRO = "YOUR_CAST_RECEIVER_ID";

    /**
     * Resolved once during class initialization through ResourceUtils, so the resource must be
     * readable when this class first loads.
     */
    private static final String CAST_RECEIVER_ID_PRO = ResourceUtils.getString(R.string.chromecast_app_id);

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // Null means no extra session providers beyond the default Cast one.
        return null;
    }

    @Override
    public CastOptions getCastOptions(Context context) {
        // The receiver id comes from the app's setting (R.string.chromecast_app_id).
        String castReceiverId = CAST_RECEIVER_ID_PRO;

        // Tapping the notification and opening the full controller both lead to the same activity;
        // the small icon is the casting button drawable.
        NotificationOptions notificationOptions = new NotificationOptions.Builder()
                .setSmallIconDrawableResId(R.drawable.icon_casting_button_default)
                .setTargetActivityClassName(ExpandedControlsActivity.class.getName())
                .build();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(ExpandedControlsActivity.class.getName())
                .build();

        return new CastOptions.Builder()
                .setReceiverApplicationId(castReceiverId)
                .setCastMediaOptions(mediaOptions)
                .build();
    }
}
