// Stand-in for the next-gen Google Mobile Ads SDK's InterstitialAd: with no ad server, each load reports no fill.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.NoFill;

public class InterstitialAd {
    private InterstitialAdEventCallback adEventCallback;

    InterstitialAd() {
    }

    public static void load(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        if (request == null) {
            throw new NullPointerException("request");
        }
        NoFill.report(callback);
    }

    public InterstitialAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        adEventCallback = callback;
    }

    /** With no ad content to show, the callback hears that showing failed. */
    public void show(android.app.Activity activity) {
        if (adEventCallback != null) {
            adEventCallback.onAdFailedToShowFullScreenContent(new FullScreenContentError(0, "no ad content"));
        }
    }
}
