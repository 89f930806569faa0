package com.bitmovin.player.core.support;

import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.event.PlayerEventSink;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Builds a new SessionComponent on every get(). Nothing is cached, so each call also asks every
 * provider for a fresh value.
 */
public final class SessionComponentProvider implements ResultCallback4 {

    private final Provider2 sourceProvider;

    private final Provider2 cacheProvider;

    private final Provider2 rendererProvider;

    private final Provider2 configProvider;

    public SessionComponentProvider(Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6) {
        sourceProvider = provider3;
        cacheProvider = provider4;
        rendererProvider = provider5;
        configProvider = provider6;
    }

    @Override
    public SessionComponent get() {
        // Casts follow constructor argument order, not field names. The providers must supply
        // PlayerEventSink, PlayerAdapter, RendererComponent and SourceProvider, in that order, or
        // get() throws ClassCastException.
        return newInstance((PlayerEventSink)sourceProvider.get(), (PlayerAdapter)cacheProvider.get(), (RendererComponent)rendererProvider.get(), (SourceProvider)configProvider.get());
    }

    public static SessionComponentProvider create(Provider2 provider3, Provider2 provider4, Provider2 provider5, Provider2 provider6) {
        return new SessionComponentProvider(provider3, provider4, provider5, provider6);
    }

    public static SessionComponent newInstance(PlayerEventSink playerEventSink, PlayerAdapter playerAdapter, RendererComponent rendererComponent, SourceProvider sourceProvider) {
        return new SessionComponent(playerEventSink, playerAdapter, rendererComponent, sourceProvider);
    }
}
