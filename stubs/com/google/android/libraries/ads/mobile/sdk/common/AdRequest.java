// Stand-in for the next-gen Google Mobile Ads SDK's AdRequest: an ad unit and its custom targeting.
package com.google.android.libraries.ads.mobile.sdk.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest {
    private final String adUnitId;
    private final Map<String, String> customTargeting;

    protected AdRequest(String adUnitId, Map<String, String> customTargeting) {
        this.adUnitId = adUnitId;
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        protected final String adUnitId;
        protected final Map<String, String> customTargeting = new LinkedHashMap<>();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder putCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(adUnitId, customTargeting);
        }
    }
}
