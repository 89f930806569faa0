package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.state.PlaybackStateSource;
import com.google.android.gms.cast.framework.CastContext;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Builds a new CastSourceSync on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class CastControllerProvider implements ResultCallback4 {
    private final Provider2 castContextProvider;
    private final Provider2 playerProvider;
    private final Provider2 configProvider;
    private final Provider2 scopeProvider;

    public CastControllerProvider(Provider2 castContextProvider, Provider2 playerProvider, Provider2 configProvider, Provider2 scopeProvider) {
        this.castContextProvider = castContextProvider;
        this.playerProvider = playerProvider;
        this.configProvider = configProvider;
        this.scopeProvider = scopeProvider;
    }

    @Override
    public CastSourceSync get() {
        // Arguments are matched by position. The second provider must yield a SourceProvider and
        // the third a PlaybackStateSource, or this throws ClassCastException.
        return newCastController((CastContext) castContextProvider.get(), (SourceProvider) playerProvider.get(), (PlaybackStateSource) configProvider.get(), (ScopeProvider) scopeProvider.get());
    }

    public static CastControllerProvider create(Provider2 castContextProvider, Provider2 playerProvider, Provider2 configProvider, Provider2 scopeProvider) {
        return new CastControllerProvider(castContextProvider, playerProvider, configProvider, scopeProvider);
    }

    public static CastSourceSync newCastController(CastContext castContext, SourceProvider source, PlaybackStateSource state, ScopeProvider scope) {
        return new CastSourceSync(castContext, source, state, scope);
    }
}
