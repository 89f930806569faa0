package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Each get() builds a new subscription that is already listening on the bus, so each one must be
 * disposed.
 */
public final class CastTrackSubscriptionProvider implements ResultCallback4 {
    private final Provider2 playerProvider;
    private final Provider2 eventBusProvider;

    public CastTrackSubscriptionProvider(Provider2 playerProvider, Provider2 eventBusProvider) {
        this.playerProvider = playerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public CastTrackSubscription get() {
        // The first provider must yield a PlaybackStateHolder and the second an EventBus2.
        return newSubscription((PlaybackStateHolder) playerProvider.get(), (EventBus2) eventBusProvider.get());
    }

    public static CastTrackSubscriptionProvider create(Provider2 playerProvider, Provider2 eventBusProvider) {
        return new CastTrackSubscriptionProvider(playerProvider, eventBusProvider);
    }

    public static CastTrackSubscription newSubscription(PlaybackStateHolder player, EventBus2 eventBus) {
        return new CastTrackSubscription(player, eventBus);
    }
}
