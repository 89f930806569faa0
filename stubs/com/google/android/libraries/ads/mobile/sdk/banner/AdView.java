// Stand-in for the next-gen Google Mobile Ads SDK's banner AdView: a slot that asks for a banner; with no ad server, each request reports no fill.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.NoFill;

public class AdView extends FrameLayout {
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        if (request == null) {
            throw new NullPointerException("request");
        }
        if (!destroyed) {
            NoFill.report(callback);
        }
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
