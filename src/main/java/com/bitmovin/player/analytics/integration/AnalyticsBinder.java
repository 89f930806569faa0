/*
 * Static factories that build a player or source with analytics enabled, or attach analytics
 * plugins to an existing player or source through its extension point. Each method first
 * null-checks every argument with getClass(), so a null argument throws NullPointerException
 * before anything is created or registered. The attach methods register the new plugin on the
 * target's extension point and also return it to the caller.
 */
package com.bitmovin.player.analytics.integration;

import android.content.Context;

import com.bitmovin.analytics.api.AnalyticsConfig;
import com.bitmovin.analytics.api.DefaultMetadata;
import com.bitmovin.analytics.api.SourceMetadata;
import com.bitmovin.player.analytics.internal.AnalyticsConfiguratorKt;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig;
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.internal.ExtensionPointsKt;

public abstract class AnalyticsBinder {

    /**
     * The player is built first from the context and config. It is then passed to
     * configureAnalytics with an enabled analytics config that wraps the given analytics config
     * and default metadata.
     */
    public static final Player createPlayer(Context context, PlayerConfig playerConfig, AnalyticsConfig analyticsConfig, DefaultMetadata analyticsMetadata) {
        context.getClass();
        playerConfig.getClass();
        analyticsConfig.getClass();
        analyticsMetadata.getClass();
        return AnalyticsConfiguratorKt.configureAnalytics(Player.Companion.create(context, playerConfig), context, new AnalyticsPlayerConfig.Enabled(analyticsConfig, analyticsMetadata));
    }

    public static final Source createSource(SourceConfig sourceConfig, SourceMetadata sourceMetadata) {
        sourceConfig.getClass();
        sourceMetadata.getClass();
        return AnalyticsConfiguratorKt.configureAnalytics(Source.Companion.create(sourceConfig), new AnalyticsSourceConfig.Enabled(sourceMetadata));
    }

    /**
     * The plugin's constructor attaches the player to the router and subscribes to player events.
     * The plugin is added to the extension point only after that.
     */
    public static final PlayerAnalyticsPlugin attachPlayerPlugin(Player player, DeepLinkRouter analytics) {
        player.getClass();
        analytics.getClass();
        PlayerAnalyticsPlugin plugin = new PlayerAnalyticsPlugin(player, analytics);
        ExtensionPointsKt.getExtensionPoint(player).addPlugin(plugin);
        return plugin;
    }

    /**
     * The extension point is looked up twice: once to get the source's own event emitter for the
     * plugin, and once to register the plugin.
     */
    public static final SourceAnalyticsPlugin attachSourcePlugin(Source source, SourceMetadata analyticsMetadata) {
        source.getClass();
        analyticsMetadata.getClass();
        SourceAnalyticsPlugin plugin = new SourceAnalyticsPlugin(source, analyticsMetadata, ExtensionPointsKt.getExtensionPoint(source).getEventEmitter());
        ExtensionPointsKt.getExtensionPoint(source).addPlugin(plugin);
        return plugin;
    }
}
