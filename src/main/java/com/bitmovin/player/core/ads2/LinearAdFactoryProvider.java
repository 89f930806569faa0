package com.bitmovin.player.core.ads2;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Each get() asks the handler provider again and builds a new factory.
 */
public final class LinearAdFactoryProvider implements ResultCallback4 {
    private final Provider2 handlerProvider;

    public LinearAdFactoryProvider(Provider2 provider) {
        this.handlerProvider = provider;
    }

    @Override
    public DefaultLinearAdFactory get() {
        return newInstance((AdInteractionHandler) handlerProvider.get());
    }

    public static LinearAdFactoryProvider create(Provider2 provider) {
        return new LinearAdFactoryProvider(provider);
    }

    /**
     * Lets a factory be built from a handler directly, without going through a provider.
     */
    public static DefaultLinearAdFactory newInstance(AdInteractionHandler adInteractionHandler) {
        return new DefaultLinearAdFactory(adInteractionHandler);
    }
}
