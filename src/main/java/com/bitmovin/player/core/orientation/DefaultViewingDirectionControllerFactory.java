package com.bitmovin.player.core.orientation;

import android.content.Context;

import com.bitmovin.player.core.events.EventEmitter2;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Factory that creates a new controller on every get. Nothing is cached.
 */
public final class DefaultViewingDirectionControllerFactory implements ResultCallback4 {
    private final Provider2 contextProvider;
    private final Provider2 emitterProvider;

    public DefaultViewingDirectionControllerFactory(Provider2 contextProvider, Provider2 emitterProvider) {
        this.contextProvider = contextProvider;
        this.emitterProvider = emitterProvider;
    }

    public static DefaultViewingDirectionControllerFactory create(Provider2 contextProvider, Provider2 emitterProvider) {
        return new DefaultViewingDirectionControllerFactory(contextProvider, emitterProvider);
    }

    public static DefaultViewingDirectionController newInstance(Context context, EventEmitter2 eventEmitter) {
        return new DefaultViewingDirectionController(context, eventEmitter);
    }

    @Override
    public DefaultViewingDirectionController get() {
        // The providers must yield a Context and an EventEmitter2, otherwise these casts throw
        // ClassCastException.
        return newInstance((Context) this.contextProvider.get(), (EventEmitter2) this.emitterProvider.get());
    }
}
