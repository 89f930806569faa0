/*
 * Dagger factory for PlayerStateSubscription. get resolves both providers and constructs a new
 * subscription. Since construction subscribes to the event bus, each call adds a live handler that
 * stays until that instance is disposed.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import javax.inject.Provider;

public final class PlayerStateSubscriptionProvider implements dagger.internal.Factory {
    private final Provider playerProvider;
    private final Provider eventBusProvider;

    public PlayerStateSubscriptionProvider(Provider playerProvider, Provider eventBusProvider) {
        this.playerProvider = playerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public PlayerStateSubscription get() {
        // playerProvider must yield a PlaybackStateHolder and eventBusProvider an EventBus2, or
        // the casts throw.
        return newSubscription((PlaybackStateHolder) playerProvider.get(), (EventBus2) eventBusProvider.get());
    }

    public static PlayerStateSubscriptionProvider create(Provider playerProvider, Provider eventBusProvider) {
        return new PlayerStateSubscriptionProvider(playerProvider, eventBusProvider);
    }

    public static PlayerStateSubscription newSubscription(PlaybackStateHolder player, EventBus2 eventBus) {
        return new PlayerStateSubscription(player, eventBus);
    }
}
