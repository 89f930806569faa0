/*
 * Dagger factory for AnalyticsListenerBinding. get pulls one value from each of the three
 * providers, casts them to PlaybackStateHolder, SourceProvider and PlayerAdapter, and passes them
 * to newInstance. Each call builds a new binding, which registers its own listener on the adapter.
 */
package com.bitmovin.player.core.factory;

import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.state.PlaybackStateHolder;
import com.bitmovin.player.core.support.SourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsListenerBindingFactory implements Factory {
    private final Provider playerProvider;
    private final Provider timelineProvider;
    private final Provider analyticsProvider;

    public AnalyticsListenerBindingFactory(Provider playerProvider, Provider timelineProvider, Provider analyticsProvider) {
        this.playerProvider = playerProvider;
        this.timelineProvider = timelineProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AnalyticsListenerBinding get() {
        // The casts are unchecked when compiling. A provider that yields another type fails here
        // with a ClassCastException.
        return newInstance((PlaybackStateHolder) this.playerProvider.get(), (SourceProvider) this.timelineProvider.get(), (PlayerAdapter) this.analyticsProvider.get());
    }

    public static AnalyticsListenerBindingFactory create(Provider playerProvider, Provider timelineProvider, Provider analyticsProvider) {
        return new AnalyticsListenerBindingFactory(playerProvider, timelineProvider, analyticsProvider);
    }

    /**
     * Constructing the binding here registers its listener at once.
     */
    public static AnalyticsListenerBinding newInstance(PlaybackStateHolder playerBridge, SourceProvider timeline, PlayerAdapter analytics) {
        return new AnalyticsListenerBinding(playerBridge, timeline, analytics);
    }
}
