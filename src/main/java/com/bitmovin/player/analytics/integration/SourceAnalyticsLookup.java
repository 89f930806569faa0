/*
 * Looks up a source's SourceAnalyticsPlugin. When the extension point holds none, it creates one
 * with default SourceMetadata and registers it, so getPlugin returns a plugin in every case.
 */
package com.bitmovin.player.analytics.integration;

import com.bitmovin.analytics.api.SourceMetadata;
import com.bitmovin.player.api.analytics.SourceAnalyticsApi;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.core.internal.ExtensionPointsKt;

import unnamed.q18;

public abstract class SourceAnalyticsLookup {

    public static final SourceAnalyticsApi getAnalyticsApi(Source source) {
        source.getClass();
        // getPlugin never returns null, so getApi is called without a check.
        return getPlugin(source).getApi();
    }

    public static final SourceAnalyticsPlugin getPlugin(Source source) {
        source.getClass();
        SourceAnalyticsPlugin plugin = (SourceAnalyticsPlugin) ExtensionPointsKt.getExtensionPoint(source).getPlugin(q18.a(SourceAnalyticsPlugin.class));
        if (plugin != null) {
            return plugin;
        }
        // After this call the plugin is registered, so a later lookup on the same source finds it.
        return AnalyticsBinder.attachSourcePlugin(source, new SourceMetadata());
    }
}
