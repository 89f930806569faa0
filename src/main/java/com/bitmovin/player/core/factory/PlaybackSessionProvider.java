/*
 * Dagger factory for DrmSessionProvider. get reads each of its six providers once, in this order:
 * id, config, state holder, source provider, buffer manager, event emitter. It casts each value
 * and passes them to newInstance, so every call yields a new DrmSessionProvider.
 */
package com.bitmovin.player.core.factory;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.drm.BufferManager;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.state.PlaybackStateHolder;
import com.bitmovin.player.core.support.SourceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PlaybackSessionProvider implements Factory {
    /**
     * Yields the String that get passes on as the player id.
     */
    private final Provider sourceIdProvider;
    private final Provider configProvider;
    private final Provider playerProvider;
    private final Provider timelineProvider;
    private final Provider bufferProvider;
    private final Provider streamProvider;

    public PlaybackSessionProvider(Provider sourceIdProvider, Provider configProvider, Provider playerProvider, Provider timelineProvider, Provider bufferProvider, Provider streamProvider) {
        this.sourceIdProvider = sourceIdProvider;
        this.configProvider = configProvider;
        this.playerProvider = playerProvider;
        this.timelineProvider = timelineProvider;
        this.bufferProvider = bufferProvider;
        this.streamProvider = streamProvider;
    }

    @Override
    public DrmSessionProvider get() {
        // The value from sourceIdProvider becomes the playerId argument. A non-String value fails
        // this cast.
        String playerId = (String) this.sourceIdProvider.get();
        PlayerConfig playerConfig = (PlayerConfig) this.configProvider.get();
        PlaybackStateHolder playbackStateHolder = (PlaybackStateHolder) this.playerProvider.get();
        SourceProvider sourceProvider = (SourceProvider) this.timelineProvider.get();
        BufferManager bufferManager = (BufferManager) this.bufferProvider.get();
        // The event emitter is fetched last, inside the argument list, after the other five values
        // have been fetched.
        return newInstance(playerId, playerConfig, playbackStateHolder, sourceProvider, bufferManager, (EventEmitter3) this.streamProvider.get());
    }

    public static PlaybackSessionProvider create(Provider sourceIdProvider, Provider configProvider, Provider playerProvider, Provider timelineProvider, Provider bufferProvider, Provider streamProvider) {
        return new PlaybackSessionProvider(sourceIdProvider, configProvider, playerProvider, timelineProvider, bufferProvider, streamProvider);
    }

    /**
     * Arguments are passed to the DrmSessionProvider constructor unchanged and in the same order.
     */
    public static DrmSessionProvider newInstance(String playerId, PlayerConfig playerConfig, PlaybackStateHolder playbackStateHolder, SourceProvider sourceProvider, BufferManager bufferManager, EventEmitter3 eventEmitter3) {
        return new DrmSessionProvider(playerId, playerConfig, playbackStateHolder, sourceProvider, bufferManager, eventEmitter3);
    }
}
