/*
 * Dagger factory that assembles a SessionComponent. Each get reads all four providers once, casts
 * their values to PlayerEventSink, PlayerAdapter, RendererComponent and SourceProvider, and passes
 * them to newInstance, which builds a fresh SessionComponent. create and newInstance offer the
 * same construction without a factory instance.
 */
package com.bitmovin.player.core.support;

import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.event.PlayerEventSink;

import javax.inject.Provider;

public final class SessionComponentProvider implements dagger.internal.Factory {

    private final Provider sourceProvider;

    private final Provider cacheProvider;

    private final Provider rendererProvider;

    private final Provider configProvider;

    /**
     * The argument order must match the cast order in get: the first provider has to supply a
     * PlayerEventSink and the fourth a SourceProvider, or get fails with ClassCastException.
     */
    public SessionComponentProvider(Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        sourceProvider = provider3;
        cacheProvider = provider4;
        rendererProvider = provider5;
        configProvider = provider6;
    }

    @Override
    public SessionComponent get() {
        return newInstance((PlayerEventSink)sourceProvider.get(), (PlayerAdapter)cacheProvider.get(), (RendererComponent)rendererProvider.get(), (SourceProvider)configProvider.get());
    }

    public static SessionComponentProvider create(Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SessionComponentProvider(provider3, provider4, provider5, provider6);
    }

    public static SessionComponent newInstance(PlayerEventSink playerEventSink, PlayerAdapter playerAdapter, RendererComponent rendererComponent, SourceProvider sourceProvider) {
        return new SessionComponent(playerEventSink, playerAdapter, rendererComponent, sourceProvider);
    }
}
