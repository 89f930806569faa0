// Stand-in for the AWS Mobile Analytics SDK (com.amazonaws:aws-android-sdk-mobileanalytics), which
// Maven Central does not serve: one manager per app id, holding its event and session clients.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.util.HashMap;
import java.util.Map;

public class MobileAnalyticsManager {
    private static final Map<String, MobileAnalyticsManager> INSTANCES = new HashMap<>();

    private final String appId;
    private final AnalyticsConfig config;
    private final EventClient eventClient = new EventClient();
    private final SessionClient sessionClient = new SessionClient();

    private MobileAnalyticsManager(String appId, AnalyticsConfig config) {
        this.appId = appId;
        this.config = config;
    }

    /**
     * Context, region and credentials provider are ignored in this stub, unlike the SDK, which
     * uses them to keep and deliver events to Mobile Analytics.
     */
    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
            Regions region, AWSCredentialsProvider credentialsProvider, AnalyticsConfig config) {
        MobileAnalyticsManager manager = INSTANCES.get(appId);
        if (manager == null) {
            manager = new MobileAnalyticsManager(appId, config);
            INSTANCES.put(appId, manager);
        }
        return manager;
    }

    public String getAppId() {
        return appId;
    }

    public AnalyticsConfig getConfig() {
        return config;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }
}
