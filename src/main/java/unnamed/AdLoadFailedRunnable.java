/*
 * Sends the splash page's class name with the error's text form; String.valueOf yields "null" if
 * no error object was passed.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;

/** Reports a splash interstitial that failed to load. */
public final class AdLoadFailedRunnable implements Runnable {
    public final LoadAdError error;

    public AdLoadFailedRunnable(LoadAdError error) {
        this.error = error;
    }

    @Override
    public void run() {
        TrackingDimensions2.createEventFacade().event_displayAdFailedtoload(PartnerTrackingConfig.INSTANCE.splashAdPageClassName, String.valueOf(error));
    }
}
