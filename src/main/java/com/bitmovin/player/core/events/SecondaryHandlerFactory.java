package com.bitmovin.player.core.events;

import android.os.Handler;

import unnamed.ResultCallback4;
import unnamed.Provider2;

/**
 * Each get() asks the provider for a handler and wraps it in a new SecondaryHandler, so instances
 * are never shared.
 */
public final class SecondaryHandlerFactory implements ResultCallback4 {
    private final Provider2 handlerProvider;

    public SecondaryHandlerFactory(Provider2 handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override // unnamed.ResultCallback4
    public SecondaryHandler get() {
        return createInstance((Handler) this.handlerProvider.get());
    }

    public static SecondaryHandlerFactory create(Provider2 handlerProvider) {
        return new SecondaryHandlerFactory(handlerProvider);
    }

    /**
     * Builds a SecondaryHandler directly from a handler without going through a provider.
     */
    public static SecondaryHandler createInstance(Handler handler) {
        return new SecondaryHandler(handler);
    }
}
