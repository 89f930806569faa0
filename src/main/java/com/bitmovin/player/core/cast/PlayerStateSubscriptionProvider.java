package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateHolder;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Each get() makes a new subscription that is already listening, so callers must dispose each one.
 */
public final class PlayerStateSubscriptionProvider implements ResultCallback4 {
    private final Provider2 playerProvider;
    private final Provider2 eventBusProvider;

    public PlayerStateSubscriptionProvider(Provider2 playerProvider, Provider2 eventBusProvider) {
        this.playerProvider = playerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public PlayerStateSubscription get() {
        // The first provider must yield a PlaybackStateHolder and the second an EventBus2.
        return newSubscription((PlaybackStateHolder) playerProvider.get(), (EventBus2) eventBusProvider.get());
    }

    public static PlayerStateSubscriptionProvider create(Provider2 playerProvider, Provider2 eventBusProvider) {
        return new PlayerStateSubscriptionProvider(playerProvider, eventBusProvider);
    }

    public static PlayerStateSubscription newSubscription(PlaybackStateHolder player, EventBus2 eventBus) {
        return new PlayerStateSubscription(player, eventBus);
    }
}
