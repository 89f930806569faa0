// Stand-in for the AWS Clickstream Analytics SDK's Amplify analytics plugin (software.aws.solution:clickstream),
// which Maven Central does not serve. It keeps what the app hands Amplify.Analytics: the recorded events, the
// global properties (each value as given), and the user id with the user's attributes. There is no collection
// server, so nothing is sent: a flush leaves the events kept here. As the SDK's plugin does, configuring it
// starts the auto-submitter (unnamed.AutoEventSubmitter), which flushes every autoFlushEventsInterval ms.
package software.aws.solution.clickstream;

import android.content.Context;

import com.amplifyframework.analytics.AnalyticsEvent;
import com.amplifyframework.analytics.AnalyticsEventBehavior;
import com.amplifyframework.analytics.AnalyticsPlugin;
import com.amplifyframework.analytics.AnalyticsProperties;
import com.amplifyframework.analytics.AnalyticsPropertyBehavior;
import com.amplifyframework.analytics.UserProfile;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AutoEventSubmitter;

public final class AWSClickstreamPlugin extends AnalyticsPlugin<Object> {
    public static final String PLUGIN_KEY = "awsClickstreamPlugin";
    /** The user id the app passes when it sets attributes only and leaves the user as it is. */
    public static final String USER_ID_UNSET = "_clickstream_user_id_unset";

    private final Map<String, Object> globalProperties = new LinkedHashMap<>();
    private final Map<String, Object> userAttributes = new LinkedHashMap<>();
    private final List<AnalyticsEventBehavior> events = new ArrayList<>();
    private String userId;
    private boolean enabled = true;

    @Override
    public String getPluginKey() {
        return PLUGIN_KEY;
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        new AutoEventSubmitter(pluginConfiguration.optLong("autoFlushEventsInterval", 10_000L)).start();
    }

    @Override
    public Object getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public synchronized void identifyUser(String userId, UserProfile profile) {
        if (!USER_ID_UNSET.equals(userId)) {
            this.userId = userId;
        }
        AnalyticsProperties attributes = profile == null ? null : profile.getCustomProperties();
        if (attributes != null) {
            putAll(attributes, userAttributes);
        }
    }

    @Override
    public synchronized void disable() {
        enabled = false;
    }

    @Override
    public synchronized void enable() {
        enabled = true;
    }

    @Override
    public void recordEvent(String eventName) {
        recordEvent(AnalyticsEvent.builder().name(eventName).build());
    }

    @Override
    public synchronized void recordEvent(AnalyticsEventBehavior analyticsEvent) {
        if (enabled) {
            events.add(analyticsEvent);
        }
    }

    @Override
    public synchronized void registerGlobalProperties(AnalyticsProperties properties) {
        putAll(properties, globalProperties);
    }

    @Override
    public synchronized void unregisterGlobalProperties(String... propertyNames) {
        for (String name : propertyNames) {
            globalProperties.remove(name);
        }
    }

    @Override
    public void flushEvents() {
        // No collection server: the events stay kept here.
    }

    public synchronized Map<String, Object> getGlobalProperties() {
        return new LinkedHashMap<>(globalProperties);
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized Map<String, Object> getUserAttributes() {
        return new LinkedHashMap<>(userAttributes);
    }

    private static void putAll(AnalyticsProperties from, Map<String, Object> into) {
        for (Map.Entry<String, AnalyticsPropertyBehavior<?>> entry : from) {
            into.put(entry.getKey(), entry.getValue().getValue());
        }
    }
}
