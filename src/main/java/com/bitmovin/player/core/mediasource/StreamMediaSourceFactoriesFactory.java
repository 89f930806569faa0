/*
 * Dagger provider for StreamMediaSourceFactories. Each get resolves the six Providers in
 * constructor order and builds a new instance through newInstance. create and newInstance are the
 * static entry points for the generated graph and for callers holding resolved values.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.core.R.UtcTimestampProvider;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.factory.CompositeLoaderFactory;
import com.bitmovin.player.core.support.PlayerConfigHolder;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseUrlExclusionList;
import javax.inject.Provider;

/**
 * The Providers are untyped, so every value is cast in get, and a Provider bound to the wrong type
 * fails there with ClassCastException.
 */
public final class StreamMediaSourceFactoriesFactory implements dagger.internal.Factory {
    private final Provider playerContextProvider;
    private final Provider liveConfigProvider;
    /**
     * Despite its name, this Provider must supply a UtcTimestampProvider.
     */
    private final Provider bandwidthProvider;
    private final Provider compositeLoaderProvider;
    /**
     * Despite its name, this Provider must supply a BaseUrlExclusionList.
     */
    private final Provider mediaSourceConfigProvider;
    private final Provider eventEmitterProvider;
    
    public StreamMediaSourceFactoriesFactory(
            Provider playerContextProvider,
            Provider liveConfigProvider,
            Provider bandwidthProvider,
            Provider compositeLoaderProvider,
            Provider mediaSourceConfigProvider,
            Provider eventEmitterProvider) {
        
        this.playerContextProvider = playerContextProvider;
        this.liveConfigProvider = liveConfigProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.compositeLoaderProvider = compositeLoaderProvider;
        this.mediaSourceConfigProvider = mediaSourceConfigProvider;
        this.eventEmitterProvider = eventEmitterProvider;
    }
    
    /**
     * Every call builds a new StreamMediaSourceFactories, so whether the collaborators are shared
     * depends only on how the Providers are scoped.
     */
    @Override
    public StreamMediaSourceFactories get() {
        return newInstance(
                (PlayerConfigHolder)this.playerContextProvider.get(),
                (SourceLiveConfig)this.liveConfigProvider.get(),
                (UtcTimestampProvider)this.bandwidthProvider.get(),
                (CompositeLoaderFactory)this.compositeLoaderProvider.get(),
                (BaseUrlExclusionList)this.mediaSourceConfigProvider.get(),
                (EventEmitter3)this.eventEmitterProvider.get());
    }
    
    /**
     * Stores the Providers without resolving them, so no dependency is created until get.
     */
    @NotNull
    public static StreamMediaSourceFactoriesFactory create(
            Provider playerContextProvider,
            Provider liveConfigProvider,
            Provider bandwidthProvider,
            Provider compositeLoaderProvider,
            Provider mediaSourceConfigProvider,
            Provider eventEmitterProvider) {
        return new StreamMediaSourceFactoriesFactory(
                playerContextProvider,
                liveConfigProvider,
                bandwidthProvider,
                compositeLoaderProvider,
                mediaSourceConfigProvider,
                eventEmitterProvider);
    }
    
    /**
     * The argument order must match the constructor, because several parameters are plain
     * references that a swap would not catch.
     */
    @NotNull
    public static StreamMediaSourceFactories newInstance(
            PlayerConfigHolder playerConfigHolder,
            SourceLiveConfig liveConfig,
            UtcTimestampProvider utcTimestampProvider,
            CompositeLoaderFactory compositeLoaderFactory,
            BaseUrlExclusionList baseUrlExclusionList,
            EventEmitter3 eventEmitter) {
        return new StreamMediaSourceFactories(playerConfigHolder, liveConfig, utcTimestampProvider, compositeLoaderFactory, baseUrlExclusionList, eventEmitter);
    }
}
