/*
 * Dagger factory that builds DefaultViewingDirectionController from a context provider and an
 * event emitter provider.
 */
package com.bitmovin.player.core.orientation;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter2;

import javax.inject.Provider;

public final class DefaultViewingDirectionControllerFactory implements dagger.internal.Factory {
    private final Provider contextProvider;
    private final Provider emitterProvider;

    public DefaultViewingDirectionControllerFactory(Provider contextProvider, Provider emitterProvider) {
        this.contextProvider = contextProvider;
        this.emitterProvider = emitterProvider;
    }

    public static DefaultViewingDirectionControllerFactory create(Provider contextProvider, Provider emitterProvider) {
        return new DefaultViewingDirectionControllerFactory(contextProvider, emitterProvider);
    }

    /**
     * Builds the controller directly from the given arguments, without any providers.
     */
    public static DefaultViewingDirectionController newInstance(Context context, EventEmitter2 eventEmitter) {
        return new DefaultViewingDirectionController(context, eventEmitter);
    }

    @Override
    public DefaultViewingDirectionController get() {
        // Both providers are queried on each call, and each call constructs a new controller.
        return newInstance((Context) this.contextProvider.get(), (EventEmitter2) this.emitterProvider.get());
    }
}
