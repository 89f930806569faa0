/*
 * Dagger factory for CastTrackSubscription: get resolves the player and event bus and constructs a
 * new subscription, which subscribes its handlers at once. Every get therefore adds another pair
 * of handlers to the bus, and they stay until that instance is disposed.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import javax.inject.Provider;

public final class CastTrackSubscriptionProvider implements dagger.internal.Factory {
    private final Provider playerProvider;
    private final Provider eventBusProvider;

    public CastTrackSubscriptionProvider(Provider playerProvider, Provider eventBusProvider) {
        this.playerProvider = playerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public CastTrackSubscription get() {
        // playerProvider must yield a PlaybackStateHolder and eventBusProvider an EventBus2.
        return newSubscription((PlaybackStateHolder) playerProvider.get(), (EventBus2) eventBusProvider.get());
    }

    public static CastTrackSubscriptionProvider create(Provider playerProvider, Provider eventBusProvider) {
        return new CastTrackSubscriptionProvider(playerProvider, eventBusProvider);
    }

    public static CastTrackSubscription newSubscription(PlaybackStateHolder player, EventBus2 eventBus) {
        return new CastTrackSubscription(player, eventBus);
    }
}
