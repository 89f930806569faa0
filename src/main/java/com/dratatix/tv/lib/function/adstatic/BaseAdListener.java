/*
 * Base banner event callback whose click handler records an ad click with BackgroundReason; each
 * subclass here calls super before its own click logging.
 */
package com.dratatix.tv.lib.function.adstatic;

import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback;
import com.dratatix.tv.lib.function.adstatic.splash.BackgroundReason;

public abstract class BaseAdListener implements BannerAdEventCallback {

    @Override
    public void onAdClicked() {
        BackgroundReason.getInstance().clickAd();
    }
}
