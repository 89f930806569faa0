/*
 * Dagger factory that builds a CastSourceSync from four injected providers. get resolves each
 * provider and passes the results to newCastController, which calls the constructor directly.
 * Every get therefore returns a new instance, and nothing is cached in this class.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import com.google.android.gms.cast.framework.CastContext;

import javax.inject.Provider;

public final class CastControllerProvider implements dagger.internal.Factory {
    private final Provider castContextProvider;
    private final Provider playerProvider;
    private final Provider configProvider;
    private final Provider scopeProvider;

    public CastControllerProvider(Provider castContextProvider, Provider playerProvider, Provider configProvider, Provider scopeProvider) {
        this.castContextProvider = castContextProvider;
        this.playerProvider = playerProvider;
        this.configProvider = configProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public CastSourceSync get() {
        // Each provider result is cast to the parameter type at its position: playerProvider must
        // yield a SourceProvider and configProvider a PlaybackStateSource, otherwise this throws
        // ClassCastException.
        return newCastController((CastContext) castContextProvider.get(), (SourceProvider) playerProvider.get(), (PlaybackStateSource) configProvider.get(), (ScopeProvider) scopeProvider.get());
    }

    public static CastControllerProvider create(Provider castContextProvider, Provider playerProvider, Provider configProvider, Provider scopeProvider) {
        return new CastControllerProvider(castContextProvider, playerProvider, configProvider, scopeProvider);
    }

    public static CastSourceSync newCastController(CastContext castContext, SourceProvider source, PlaybackStateSource state, ScopeProvider scope) {
        return new CastSourceSync(castContext, source, state, scope);
    }
}
