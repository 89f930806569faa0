/*
 * Dagger factory for SourceComponent built from ten providers. Each get() call pulls one value
 * from every provider, casts each value to the matching parameter type and passes them to
 * newInstance, which calls the SourceComponent constructor. create() and the constructor take the
 * providers in the same order that newInstance takes its arguments. Swapping two providers would
 * surface as a ClassCastException at get(), not at build time.
 */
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

import javax.inject.Provider;

public final class SourceComponentProvider implements dagger.internal.Factory {
    /**
     * Supplies the String passed as the first argument.
     */
    private final Provider stringProvider;
    private final Provider scopeProviderProvider;
    private final Provider mediaConfigRepositoryProvider;
    private final Provider playerAdapterProvider;
    private final Provider errorHandlerProvider;
    private final Provider playbackConfigProvider;
    private final Provider sourceRegistryProvider;
    private final Provider mediaTrackerProvider;
    private final Provider trackSelectorProvider;
    private final Provider eventEmitterProvider;

    /**
     * Stores every provider without calling it, so no dependency is resolved until get() runs.
     */
    public SourceComponentProvider(Provider stringProvider, Provider scopeProviderProvider, Provider mediaConfigRepositoryProvider, Provider playerAdapterProvider, Provider errorHandlerProvider, Provider playbackConfigProvider, Provider sourceRegistryProvider, Provider mediaTrackerProvider, Provider trackSelectorProvider, Provider eventEmitterProvider) {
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

    /**
     * Static entry point that only forwards to the constructor, keeping the same argument order.
     */
    public static SourceComponentProvider create(Provider stringProvider, Provider scopeProviderProvider, Provider mediaConfigRepositoryProvider, Provider playerAdapterProvider, Provider errorHandlerProvider, Provider playbackConfigProvider, Provider sourceRegistryProvider, Provider mediaTrackerProvider, Provider trackSelectorProvider, Provider eventEmitterProvider) {
        return new SourceComponentProvider(stringProvider, scopeProviderProvider, mediaConfigRepositoryProvider, playerAdapterProvider, errorHandlerProvider, playbackConfigProvider, sourceRegistryProvider, mediaTrackerProvider, trackSelectorProvider, eventEmitterProvider);
    }

    /**
     * Builds the component directly from already-resolved values, bypassing the providers.
     */
    public static SourceComponent newInstance(String str, ScopeProvider scopeProvider, MediaConfigRepository mediaConfigRepository, PlayerAdapter playerAdapter, ErrorHandler errorHandler, PlaybackConfig2 playbackConfig2, SourceRegistry sourceRegistry, MediaTracker mediaTracker, BitmovinTrackSelector bitmovinTrackSelector, EventEmitter3 eventEmitter3) {
        return new SourceComponent(str, scopeProvider, mediaConfigRepository, playerAdapter, errorHandler, playbackConfig2, sourceRegistry, mediaTracker, bitmovinTrackSelector, eventEmitter3);
    }

    @Override
    public SourceComponent get() {
        // Nothing is cached, so every call resolves all ten providers again and returns a new
        // SourceComponent. Each cast must match what the corresponding provider yields, or it
        // throws ClassCastException.
        return newInstance((String) this.stringProvider.get(), (ScopeProvider) this.scopeProviderProvider.get(), (MediaConfigRepository) this.mediaConfigRepositoryProvider.get(), (PlayerAdapter) this.playerAdapterProvider.get(), (ErrorHandler) this.errorHandlerProvider.get(), (PlaybackConfig2) this.playbackConfigProvider.get(), (SourceRegistry) this.sourceRegistryProvider.get(), (MediaTracker) this.mediaTrackerProvider.get(), (BitmovinTrackSelector) this.trackSelectorProvider.get(), (EventEmitter3) this.eventEmitterProvider.get());
    }
}
