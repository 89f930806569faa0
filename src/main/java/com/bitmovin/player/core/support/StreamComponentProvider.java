package com.bitmovin.player.core.support;

import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.events.EventEmitter2;
import com.bitmovin.player.core.state.PlaybackStateHolder;

import unnamed.Provider2;
import unnamed.ResultCallback4;

/**
 * Builds a new StreamComponent on every get() and keeps no instance between calls.
 */
public final class StreamComponentProvider implements ResultCallback4 {
    private final Provider2 sourceProvider;

    private final Provider2 trackProvider;

    private final Provider2 cacheProvider;

    public StreamComponentProvider(Provider2 provider3, Provider2 provider4, Provider2 provider5) {
        sourceProvider = provider3;
        trackProvider = provider4;
        cacheProvider = provider5;
    }

    @Override
    public StreamComponent get() {
        // Casts follow constructor argument order, not field names. The providers must supply
        // PlaybackStateHolder, EventEmitter2 and PlayerAdapter, in that order, or get() throws
        // ClassCastException.
        return newInstance((PlaybackStateHolder)sourceProvider.get(), (EventEmitter2)trackProvider.get(), (PlayerAdapter)cacheProvider.get());
    }

    public static StreamComponentProvider create(Provider2 provider3, Provider2 provider4, Provider2 provider5) {
        return new StreamComponentProvider(provider3, provider4, provider5);
    }

    public static StreamComponent newInstance(PlaybackStateHolder playbackStateHolder, EventEmitter2 eventEmitter, PlayerAdapter playerAdapter) {
        return new StreamComponent(playbackStateHolder, eventEmitter, playerAdapter);
    }
}
