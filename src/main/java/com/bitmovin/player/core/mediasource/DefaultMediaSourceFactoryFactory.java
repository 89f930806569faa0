/*
 * Dagger provider that builds DefaultMediaSourceFactory from twelve injected Providers. create
 * stores the Providers, and get pulls one value from each and forwards them to newInstance, which
 * calls the constructor. Each get call builds a new DefaultMediaSourceFactory. Whether the inputs
 * are shared between builds depends on how each Provider is scoped.
 */
package com.bitmovin.player.core.mediasource;

import android.os.Handler;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.factory.PeriodCallbacks;
import com.bitmovin.player.core.decoder.LoadErrorFallbackPolicy;
import com.bitmovin.player.core.state.MediaConfigRepository;
import com.bitmovin.player.core.support.SourceProvider;
import com.bitmovin.player.core.tracks.TrackSettingsProvider;

import org.jetbrains.annotations.NotNull;

import javax.inject.Provider;
import unnamed.SubtitleParser;

/**
 * The Providers are held without type arguments, so get casts each value to the type the
 * constructor expects. A Provider bound to the wrong type fails with ClassCastException there.
 */
public final class DefaultMediaSourceFactoryFactory implements dagger.internal.Factory {
    /**
     * Each field mirrors one constructor parameter of DefaultMediaSourceFactory and keeps its
     * position. The names copy the target's parameter names, which do not always match the types
     * they supply.
     */
    private final Provider sourceUrlProvider;
    private final Provider configProvider;
    private final Provider handlerProvider;
    private final Provider sourceProvider;
    private final Provider playlistControllerProvider;
    private final Provider sourceFactoryProvider;
    private final Provider mediaSourceFactoriesProvider;
    private final Provider subtitleSourceFactoryProvider;
    private final Provider eventListenerProvider;
    private final Provider loadErrorPolicyProvider;
    private final Provider subtitleParserFactoryProvider;
    private final Provider eventBusProvider;
    
    /**
     * Only stores the Providers. Nothing is resolved until get, so building this factory never
     * triggers any dependency creation.
     */
    public DefaultMediaSourceFactoryFactory(
            Provider sourceUrlProvider,
            Provider configProvider,
            Provider handlerProvider,
            Provider sourceProvider,
            Provider playlistControllerProvider,
            Provider sourceFactoryProvider,
            Provider mediaSourceFactoriesProvider,
            Provider subtitleSourceFactoryProvider,
            Provider eventListenerProvider,
            Provider loadErrorPolicyProvider,
            Provider subtitleParserFactoryProvider,
            Provider eventBusProvider) {
        
        this.sourceUrlProvider = sourceUrlProvider;
        this.configProvider = configProvider;
        this.handlerProvider = handlerProvider;
        this.sourceProvider = sourceProvider;
        this.playlistControllerProvider = playlistControllerProvider;
        this.sourceFactoryProvider = sourceFactoryProvider;
        this.mediaSourceFactoriesProvider = mediaSourceFactoriesProvider;
        this.subtitleSourceFactoryProvider = subtitleSourceFactoryProvider;
        this.eventListenerProvider = eventListenerProvider;
        this.loadErrorPolicyProvider = loadErrorPolicyProvider;
        this.subtitleParserFactoryProvider = subtitleParserFactoryProvider;
        this.eventBusProvider = eventBusProvider;
    }
    
    /**
     * Resolves all twelve Providers on every call, in constructor order. A Provider that creates
     * new objects therefore gives each DefaultMediaSourceFactory its own instance.
     */
    @Override
    public DefaultMediaSourceFactory get() {
        // The argument order here must match newInstance and the constructor exactly. Swapping two
        // Providers of assignable types would compile and wire the wrong collaborator.
        return newInstance(
                (String)this.sourceUrlProvider.get(),
                (PlayerConfig)this.configProvider.get(),
                (Handler)this.handlerProvider.get(),
                (SourceProvider)this.sourceProvider.get(),
                (PeriodCallbacks)this.playlistControllerProvider.get(),
                (HttpSourceFactoryProvider)this.sourceFactoryProvider.get(),
                (MediaSourceFactories)this.mediaSourceFactoriesProvider.get(),
                (SourceListFactory)this.subtitleSourceFactoryProvider.get(),
                (TrackSettingsProvider)this.eventListenerProvider.get(),
                (LoadErrorFallbackPolicy)this.loadErrorPolicyProvider.get(),
                (SubtitleParser.Factory)this.subtitleParserFactoryProvider.get(),
                (MediaConfigRepository)this.eventBusProvider.get());
    }
    
    /**
     * Static entry point for the generated graph, equivalent to calling the constructor with the
     * same twelve Providers in the same order.
     */
    @NotNull
    public static DefaultMediaSourceFactoryFactory create(
            Provider sourceUrlProvider,
            Provider configProvider,
            Provider handlerProvider,
            Provider sourceProvider,
            Provider playlistControllerProvider,
            Provider sourceFactoryProvider,
            Provider mediaSourceFactoriesProvider,
            Provider subtitleSourceFactoryProvider,
            Provider eventListenerProvider,
            Provider loadErrorPolicyProvider,
            Provider subtitleParserFactoryProvider,
            Provider eventBusProvider) {
        
        return new DefaultMediaSourceFactoryFactory(
                sourceUrlProvider,
                configProvider,
                handlerProvider,
                sourceProvider,
                playlistControllerProvider,
                sourceFactoryProvider,
                mediaSourceFactoriesProvider,
                subtitleSourceFactoryProvider,
                eventListenerProvider,
                loadErrorPolicyProvider,
                subtitleParserFactoryProvider,
                eventBusProvider);
    }
    
    /**
     * Lets callers that already hold resolved values build the factory without Providers. get
     * routes through here so both paths construct it the same way.
     */
    @NotNull
    public static DefaultMediaSourceFactory newInstance(
            String sourceUrl,
            PlayerConfig config,
            Handler handler,
            SourceProvider sourceProvider,
            PeriodCallbacks playlistController,
            HttpSourceFactoryProvider sourceFactory,
            MediaSourceFactories mediaSourceFactories,
            SourceListFactory subtitleSourceFactory,
            TrackSettingsProvider eventListener,
            LoadErrorFallbackPolicy loadErrorPolicy,
            SubtitleParser.Factory subtitleParserFactory,
            MediaConfigRepository eventBus) {
        
        return new DefaultMediaSourceFactory(
                sourceUrl,
                config,
                handler,
                sourceProvider,
                playlistController,
                sourceFactory,
                mediaSourceFactories,
                subtitleSourceFactory,
                eventListener,
                loadErrorPolicy,
                subtitleParserFactory,
                eventBus);
    }
}
