package com.bitmovin.player.core.events;

import android.os.Handler;

import unnamed.ResultCallback4;
import unnamed.Provider2;

/**
 * Each get() asks the provider for a handler and wraps it in a new PrimaryHandler, so instances
 * are never shared.
 */
public final class PrimaryHandlerFactory implements ResultCallback4 {
    private final Provider2 handlerProvider;

    public PrimaryHandlerFactory(Provider2 handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override // unnamed.ResultCallback4
    public PrimaryHandler get() {
        return createInstance((Handler) this.handlerProvider.get());
    }

    public static PrimaryHandlerFactory create(Provider2 handlerProvider) {
        return new PrimaryHandlerFactory(handlerProvider);
    }

    /**
     * Builds a PrimaryHandler directly from a handler without going through a provider.
     */
    public static PrimaryHandler createInstance(Handler handler) {
        return new PrimaryHandler(handler);
    }
}
