// Stand-in for the next-gen Google Mobile Ads SDK's BannerAd: a loaded banner (this stand-in never loads one).
package com.google.android.libraries.ads.mobile.sdk.banner;

public class BannerAd {
    private BannerAdEventCallback adEventCallback;

    BannerAd() {
    }

    public BannerAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(BannerAdEventCallback callback) {
        adEventCallback = callback;
    }
}
