/*
 * Dagger factory that builds a CompositeLoaderFactory from the player config holder supplied by
 * its single provider. Each get creates a new instance.
 */
package com.bitmovin.player.core.factory;

import com.bitmovin.player.core.support.PlayerConfigHolder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CompositeLoaderFactoryProvider implements Factory {
    private final Provider configProvider;

    public CompositeLoaderFactoryProvider(Provider configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public CompositeLoaderFactory get() {
        // The cast fails with ClassCastException if the provider yields something other than a
        // PlayerConfigHolder.
        return newInstance((PlayerConfigHolder) this.configProvider.get());
    }

    public static CompositeLoaderFactoryProvider create(Provider configProvider) {
        return new CompositeLoaderFactoryProvider(configProvider);
    }

    public static CompositeLoaderFactory newInstance(PlayerConfigHolder playerConfigProvider) {
        return new CompositeLoaderFactory(playerConfigProvider);
    }
}
