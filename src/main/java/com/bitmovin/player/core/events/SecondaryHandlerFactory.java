/*
 * A Dagger factory that wraps a Handler from the injected provider in a new SecondaryHandler on
 * each get call. createInstance does the same for a Handler passed in directly. A provider value
 * that is not an android.os.Handler makes the cast throw ClassCastException.
 */
package com.bitmovin.player.core.events;

import android.os.Handler;

import javax.inject.Provider;

public final class SecondaryHandlerFactory implements dagger.internal.Factory {
    private final Provider handlerProvider;

    public SecondaryHandlerFactory(Provider handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override // unnamed.dagger.internal.Factory
    public SecondaryHandler get() {
        return createInstance((Handler) this.handlerProvider.get());
    }

    public static SecondaryHandlerFactory create(Provider handlerProvider) {
        return new SecondaryHandlerFactory(handlerProvider);
    }

    public static SecondaryHandler createInstance(Handler handler) {
        return new SecondaryHandler(handler);
    }
}
