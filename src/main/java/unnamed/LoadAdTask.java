/*
 * Wraps the interstitial load in a Runnable so it can be posted to whichever thread should run it.
 * run passes the stored request and callback straight to InterstitialAd.load and does nothing
 * else.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

/** Requests the splash interstitial; the answer goes to the step's load callback. */
public final class LoadAdTask implements Runnable {
    public final AdRequest request;
    public final SplashAdTask.LoadCallback callback;

    public LoadAdTask(AdRequest request, SplashAdTask.LoadCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // The callback receives the loaded ad or the failure; this task keeps no reference to
        // either.
        InterstitialAd.load(request, callback);
    }
}
