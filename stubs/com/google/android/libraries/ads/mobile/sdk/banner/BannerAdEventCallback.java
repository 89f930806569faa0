// Stand-in for the next-gen Google Mobile Ads SDK's BannerAdEventCallback: what a shown banner reports.
package com.google.android.libraries.ads.mobile.sdk.banner;

public interface BannerAdEventCallback {
    default void onAdClicked() {
    }

    default void onAdImpression() {
    }
}
