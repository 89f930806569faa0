/*
 * Dagger factory that builds a new StreamComponent on each get. It reads its three providers once
 * and casts their values to PlaybackStateHolder, EventEmitter2 and PlayerAdapter; the static
 * newInstance does the same construction from values already in hand.
 */
package com.bitmovin.player.core.support;

import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.events.EventEmitter2;
import com.bitmovin.player.core.state.PlaybackStateHolder;

import javax.inject.Provider;

public final class StreamComponentProvider implements dagger.internal.Factory {
    private final Provider sourceProvider;

    private final Provider trackProvider;

    private final Provider cacheProvider;

    /**
     * The providers must be passed in this order, because get casts the first, second and third
     * results to those types and fails with ClassCastException otherwise.
     */
    public StreamComponentProvider(Provider provider3, Provider provider4, Provider provider5) {
        sourceProvider = provider3;
        trackProvider = provider4;
        cacheProvider = provider5;
    }

    @Override
    public StreamComponent get() {
        return newInstance((PlaybackStateHolder)sourceProvider.get(), (EventEmitter2)trackProvider.get(), (PlayerAdapter)cacheProvider.get());
    }

    public static StreamComponentProvider create(Provider provider3, Provider provider4, Provider provider5) {
        return new StreamComponentProvider(provider3, provider4, provider5);
    }

    public static StreamComponent newInstance(PlaybackStateHolder playbackStateHolder, EventEmitter2 eventEmitter, PlayerAdapter playerAdapter) {
        return new StreamComponent(playbackStateHolder, eventEmitter, playerAdapter);
    }
}
