/*
 * Binds one player to one DeepLinkRouter. The constructor attaches the player and subscribes to
 * player events that keep the router's attachment and each source's analytics in step. An added
 * source's plugin, created on demand, receives this router, and a removed source's plugin receives
 * null. Active, PlaylistTransition and Inactive events rerun refreshSource, and Destroy detaches
 * the player.
 */
package com.bitmovin.player.analytics.integration;

import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.analytics.AnalyticsApi;
import com.bitmovin.player.api.analytics.SourceAnalyticsApi;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.base.internal.plugin.Plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.q18;

public final class PlayerAnalyticsPlugin implements Plugin {

    private final Player player;
    /**
     * getApi returns this same object as the public AnalyticsApi, so one router both holds the
     * player and serves callers.
     */
    private final DeepLinkRouter analytics;

    public static final void refresh(PlayerAnalyticsPlugin playerAnalyticsPlugin) {
        playerAnalyticsPlugin.refreshSource();
    }

    public PlayerAnalyticsPlugin(Player player, DeepLinkRouter analytics) {
        player.getClass();
        analytics.getClass();
        this.player = player;
        this.analytics = analytics;
        // The player is attached before any listener is registered, so the router holds it even if
        // no event ever fires.
        analytics.attachPlayer(player);
        Function1<PlayerEvent.SourceAdded, Unit> onSourceAdded = added -> {
            added.getClass();
            // component1() is the added source. If that source has no plugin yet, getPlugin
            // creates one with empty SourceMetadata.
            SourceAnalyticsLookup.getPlugin(added.component1()).attachAnalytics(getAnalytics(this));
            return Unit.INSTANCE;
        };
        player.on(q18.a(PlayerEvent.SourceAdded.class), onSourceAdded);
        player.on(q18.a(PlayerEvent.SourceRemoved.class), SourceRemovedHandler.INSTANCE);
        Function1<PlayerEvent.Active, Unit> onActive = active -> {
            active.getClass();
            refresh(this);
            return Unit.INSTANCE;
        };
        player.on(q18.a(PlayerEvent.Active.class), onActive);
        Function1<PlayerEvent.PlaylistTransition, Unit> onPlaylistTransition = transition -> {
            transition.getClass();
            refresh(this);
            return Unit.INSTANCE;
        };
        player.on(q18.a(PlayerEvent.PlaylistTransition.class), onPlaylistTransition);
        Function1<PlayerEvent.Inactive, Unit> onInactive = inactive -> {
            inactive.getClass();
            refresh(this);
            return Unit.INSTANCE;
        };
        player.on(q18.a(PlayerEvent.Inactive.class), onInactive);
        Function1<PlayerEvent.Destroy, Unit> onDestroy = destroy -> {
            destroy.getClass();
            // After destroy the router holds no player. A later Active event would still rerun
            // refreshSource and could attach it again.
            getAnalytics(this).attachPlayer(null);
            return Unit.INSTANCE;
        };
        player.on(q18.a(PlayerEvent.Destroy.class), onDestroy);
    }

    public static final DeepLinkRouter getAnalytics(PlayerAnalyticsPlugin playerAnalyticsPlugin) {
        return playerAnalyticsPlugin.analytics;
    }

    public final AnalyticsApi getApi() {
        return this.analytics;
    }

    // Keeps the player attached unless its current source has no analytics of its own.
    private final void refreshSource() {
        boolean attach;
        Source source = this.player.getSource();
        // For example, with no current source attach is true. With a source for which
        // SourceAnalyticsApi.from returns null, attach is false and the router receives null.
        if (source == null || SourceAnalyticsApi.Companion.from(source) != null) {
            attach = true;
        } else {
            attach = false;
        }
        this.analytics.attachPlayer(attach ? this.player : null);
    }
}
