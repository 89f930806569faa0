/*
 * A Dagger factory that builds a new PrimaryHandler around a Handler from the injected provider on
 * every get call. createInstance wraps a given Handler directly. The provider must yield an
 * android.os.Handler, or the cast throws ClassCastException.
 */
package com.bitmovin.player.core.events;

import android.os.Handler;

import javax.inject.Provider;

public final class PrimaryHandlerFactory implements dagger.internal.Factory {
    private final Provider handlerProvider;

    public PrimaryHandlerFactory(Provider handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    @Override // unnamed.dagger.internal.Factory
    public PrimaryHandler get() {
        return createInstance((Handler) this.handlerProvider.get());
    }

    public static PrimaryHandlerFactory create(Provider handlerProvider) {
        return new PrimaryHandlerFactory(handlerProvider);
    }

    public static PrimaryHandler createInstance(Handler handler) {
        return new PrimaryHandler(handler);
    }
}
