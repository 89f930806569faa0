package com.bitmovin.player.core.factory;

import com.bitmovin.player.base.internal.util.ScopeProvider;
import com.bitmovin.player.core.abr.BitmovinTrackSelector;
import com.bitmovin.player.core.decoder.PlayerAdapter;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.buffer.SourceRegistry;
import com.bitmovin.player.core.state.MediaConfigRepository;
import com.bitmovin.player.core.support.ErrorHandler;
import com.bitmovin.player.core.tracks.MediaTracker;
import com.bitmovin.player.core.tracks.PlaybackConfig2;

import unnamed.tm3;
import unnamed.wv7;

/**
 * Builds a new SourceComponent from ten injected dependency sources and caches nothing, so every
 * get() yields a fresh component.
 */
public final class SourceComponentProvider implements tm3 {
    private final wv7 stringProvider;
    private final wv7 scopeProviderProvider;
    private final wv7 mediaConfigRepositoryProvider;
    private final wv7 playerAdapterProvider;
    private final wv7 errorHandlerProvider;
    private final wv7 playbackConfigProvider;
    private final wv7 sourceRegistryProvider;
    private final wv7 mediaTrackerProvider;
    private final wv7 trackSelectorProvider;
    private final wv7 eventEmitterProvider;

    /**
     * The ten sources are kept in the argument order of SourceComponent's constructor; create and
     * newInstance use the same order, so a reorder must change all four together.
     */
    public SourceComponentProvider(wv7 stringProvider, wv7 scopeProviderProvider, wv7 mediaConfigRepositoryProvider, wv7 playerAdapterProvider, wv7 errorHandlerProvider, wv7 playbackConfigProvider, wv7 sourceRegistryProvider, wv7 mediaTrackerProvider, wv7 trackSelectorProvider, wv7 eventEmitterProvider) {
        this.stringProvider = stringProvider;
        this.scopeProviderProvider = scopeProviderProvider;
        this.mediaConfigRepositoryProvider = mediaConfigRepositoryProvider;
        this.playerAdapterProvider = playerAdapterProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.playbackConfigProvider = playbackConfigProvider;
        this.sourceRegistryProvider = sourceRegistryProvider;
        this.mediaTrackerProvider = mediaTrackerProvider;
        this.trackSelectorProvider = trackSelectorProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }

    public static SourceComponentProvider create(wv7 stringProvider, wv7 scopeProviderProvider, wv7 mediaConfigRepositoryProvider, wv7 playerAdapterProvider, wv7 errorHandlerProvider, wv7 playbackConfigProvider, wv7 sourceRegistryProvider, wv7 mediaTrackerProvider, wv7 trackSelectorProvider, wv7 eventEmitterProvider) {
        return new SourceComponentProvider(stringProvider, scopeProviderProvider, mediaConfigRepositoryProvider, playerAdapterProvider, errorHandlerProvider, playbackConfigProvider, sourceRegistryProvider, mediaTrackerProvider, trackSelectorProvider, eventEmitterProvider);
    }

    /**
     * Builds directly from already resolved values, skipping the stored sources.
     */
    public static SourceComponent newInstance(String str, ScopeProvider scopeProvider, MediaConfigRepository mediaConfigRepository, PlayerAdapter playerAdapter, ErrorHandler errorHandler, PlaybackConfig2 playbackConfig2, SourceRegistry sourceRegistry, MediaTracker mediaTracker, BitmovinTrackSelector bitmovinTrackSelector, EventEmitter3 eventEmitter3) {
        return new SourceComponent(str, scopeProvider, mediaConfigRepository, playerAdapter, errorHandler, playbackConfig2, sourceRegistry, mediaTracker, bitmovinTrackSelector, eventEmitter3);
    }

    @Override
    public SourceComponent get() {
        // Every source's get() is called anew on each call and cast to the type the constructor
        // expects; a source yielding another type fails here with ClassCastException.
        return newInstance((String) this.stringProvider.get(), (ScopeProvider) this.scopeProviderProvider.get(), (MediaConfigRepository) this.mediaConfigRepositoryProvider.get(), (PlayerAdapter) this.playerAdapterProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (PlaybackConfig2) this.playbackConfigProvider.get(), (SourceRegistry) this.sourceRegistryProvider.get(), (MediaTracker) this.mediaTrackerProvider.get(), (BitmovinTrackSelector) this.trackSelectorProvider.get(), (EventEmitter3) this.eventEmitterProvider.get());
    }
}
