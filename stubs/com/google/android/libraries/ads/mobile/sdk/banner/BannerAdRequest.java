// Stand-in for the next-gen Google Mobile Ads SDK's BannerAdRequest: an ad request with the sizes a banner slot takes.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerAdRequest extends AdRequest {
    private final List<AdSize> adSizes;

    private BannerAdRequest(String adUnitId, Map<String, String> customTargeting, List<AdSize> adSizes) {
        super(adUnitId, customTargeting);
        this.adSizes = adSizes;
    }

    public List<AdSize> getAdSizes() {
        return adSizes;
    }

    public static class Builder extends AdRequest.Builder {
        private final List<AdSize> adSizes;

        public Builder(String adUnitId, List<AdSize> adSizes) {
            super(adUnitId);
            this.adSizes = new ArrayList<>(adSizes);
        }

        @Override
        public Builder putCustomTargeting(String key, String value) {
            super.putCustomTargeting(key, value);
            return this;
        }

        @Override
        public BannerAdRequest build() {
            return new BannerAdRequest(adUnitId, customTargeting, adSizes);
        }
    }
}
