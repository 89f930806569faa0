// Stand-in for the AWS Mobile Analytics SDK (com.amazonaws:aws-android-sdk-mobileanalytics), which
// Maven Central does not serve: the delivery settings the app passes to MobileAnalyticsManager.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class AnalyticsConfig {
    private boolean allowsWANDelivery = true;

    public AnalyticsConfig withAllowsWANDelivery(boolean allowsWANDelivery) {
        this.allowsWANDelivery = allowsWANDelivery;
        return this;
    }

    public boolean getAllowsWANDelivery() {
        return allowsWANDelivery;
    }
}
