/*
 * A Dagger factory that builds a new DefaultLinearAdFactory on each get call, resolving the
 * AdInteractionHandler from the supplied provider at that moment. create and newInstance are
 * static shortcuts that build the factory or the ad factory directly.
 */
package com.bitmovin.player.core.ads2;

import javax.inject.Provider;

public final class LinearAdFactoryProvider implements dagger.internal.Factory {
    private final Provider handlerProvider;

    public LinearAdFactoryProvider(Provider provider) {
        this.handlerProvider = provider;
    }

    @Override
    public DefaultLinearAdFactory get() {
        return newInstance((AdInteractionHandler) handlerProvider.get());
    }

    public static LinearAdFactoryProvider create(Provider provider) {
        return new LinearAdFactoryProvider(provider);
    }

    public static DefaultLinearAdFactory newInstance(AdInteractionHandler adInteractionHandler) {
        return new DefaultLinearAdFactory(adInteractionHandler);
    }
}
