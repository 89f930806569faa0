/*
 * Finds the PlayerAnalyticsPlugin registered on a player's extension point and exposes that
 * plugin's analytics API.
 */
package com.bitmovin.player.analytics.integration;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.analytics.AnalyticsApi;
import com.bitmovin.player.core.internal.ExtensionPointsKt;

import unnamed.q18;

public abstract class AnalyticsLookup {

    /**
     * Returns null, and does not throw, when no plugin was ever attached to this player.
     */
    public static final AnalyticsApi getAnalyticsApi(Player player) {
        player.getClass();
        PlayerAnalyticsPlugin plugin = getPlugin(player);
        if (plugin != null) {
            return plugin.getApi();
        }
        return null;
    }

    /**
     * Unlike SourceAnalyticsLookup.getPlugin, this never creates a plugin. It returns whatever the
     * extension point holds, which may be null.
     */
    public static final PlayerAnalyticsPlugin getPlugin(Player player) {
        player.getClass();
        return (PlayerAnalyticsPlugin) ExtensionPointsKt.getExtensionPoint(player).getPlugin(q18.a(PlayerAnalyticsPlugin.class));
    }
}
