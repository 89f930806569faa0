/*
 * Dagger factory for CastScopedController. get resolves four providers, casts each to its
 * constructor parameter type and builds a new controller per call through newCastHelper. create
 * only wraps the providers and resolves nothing until get runs.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.events.EventEmitter2;
import com.bitmovin.player.core.state.PlaybackStateSource;
import com.google.android.gms.cast.framework.CastContext;

import javax.inject.Provider;

public final class CastHelperProvider implements dagger.internal.Factory {
    private final Provider scopeProviderSource;
    private final Provider playerProvider;
    private final Provider eventBusProvider;
    private final Provider castContextProvider;

    public CastHelperProvider(Provider scopeProviderSource, Provider playerProvider, Provider eventBusProvider, Provider castContextProvider) {
        this.scopeProviderSource = scopeProviderSource;
        this.playerProvider = playerProvider;
        this.eventBusProvider = eventBusProvider;
        this.castContextProvider = castContextProvider;
    }

    @Override
    public CastScopedController get() {
        // playerProvider must supply the PlaybackStateSource and eventBusProvider the
        // EventEmitter2; any other type makes its cast throw ClassCastException.
        return newCastHelper((ScopeProvider) scopeProviderSource.get(), (PlaybackStateSource) playerProvider.get(), (EventEmitter2) eventBusProvider.get(), (CastContext) castContextProvider.get());
    }

    public static CastHelperProvider create(Provider scopeProviderSource, Provider playerProvider, Provider eventBusProvider, Provider castContextProvider) {
        return new CastHelperProvider(scopeProviderSource, playerProvider, eventBusProvider, castContextProvider);
    }

    /**
     * Argument order differs from CastControllerProvider: here the ScopeProvider comes first and
     * the CastContext last.
     */
    public static CastScopedController newCastHelper(ScopeProvider scopeProviderSource, PlaybackStateSource playbackStateSource, EventEmitter2 eventEmitter, CastContext castContext) {
        return new CastScopedController(scopeProviderSource, playbackStateSource, eventEmitter, castContext);
    }
}
