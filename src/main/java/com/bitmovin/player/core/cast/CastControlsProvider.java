/*
 * Dagger factory for CastControlsImpl: get pulls a Handler and an EventEmitter2 from its two
 * providers and builds a fresh instance on each call through newCastControls.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.core.events.EventEmitter2;

import javax.inject.Provider;

public final class CastControlsProvider implements dagger.internal.Factory {
    private final Provider handlerProvider;
    private final Provider eventEmitterProvider;

    public CastControlsProvider(Provider handlerProvider, Provider eventEmitterProvider) {
        this.handlerProvider = handlerProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    @Override
    public CastControlsImpl get() {
        // handlerProvider must yield a Handler and eventEmitterProvider an EventEmitter2, or these
        // casts throw ClassCastException.
        return newCastControls((Handler) handlerProvider.get(), (EventEmitter2) eventEmitterProvider.get());
    }

    public static CastControlsProvider create(Provider handler, Provider eventEmitter) {
        return new CastControlsProvider(handler, eventEmitter);
    }

    public static CastControlsImpl newCastControls(Handler handler, EventEmitter2 eventEmitter) {
        return new CastControlsImpl(handler, eventEmitter);
    }
}
