/*
 * Clearing adShown and splashAd comes before tracking, and completing outerTask comes last, once
 * the shared state and the event are done.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.obmemex.media.data.tracking.client.viu.Dimension;

/** The splash interstitial could not show: the ad is dropped, the error tracked, the step done. */
public final class AdShowFailedTask implements Runnable {
    public final int kind;
    public final SplashAdTask.Callback callback;
    public final FullScreenContentError error;

    public AdShowFailedTask(int kind, SplashAdTask.Callback callback, FullScreenContentError error) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        SplashAdTask.adShown = false;
        SplashAdTask.splashAd = null;
        // Unlike a load failure, the error text goes into the AD_ERROR_CODE dimension, and the
        // event's second argument is the ad space id.
        TrackingDimensions2.setDimensionString(Dimension.AD_ERROR_CODE, error.getMessage());
        PartnerTrackingConfig config = PartnerTrackingConfig.INSTANCE;
        TrackingDimensions2.createEventFacade().event_displayAdFailedtoload(config.splashAdPageClassName, config.splashAdSpaceId);
        callback.outerTask.complete();
    }
}
