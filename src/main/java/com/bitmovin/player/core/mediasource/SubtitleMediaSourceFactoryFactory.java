/*
 * Dagger provider for SubtitleMediaSourceFactory. Each get resolves the three Providers in
 * constructor order and builds a new instance through newInstance.
 */
package com.bitmovin.player.core.mediasource;

import com.bitmovin.player.core.deficiency.SourceEventSink;
import com.bitmovin.player.core.decoder.PlayerAdapter;

import org.jetbrains.annotations.NotNull;

import javax.inject.Provider;

public final class SubtitleMediaSourceFactoryFactory implements dagger.internal.Factory {
    private final Provider warningEmitterProvider;
    private final Provider formatSupportProvider;
    /**
     * Despite its name, this Provider must supply a MediaSourceFactoryProvider, because get casts
     * its value to that type.
     */
    private final Provider subtitleSourceFactoryProvider;
    
    public SubtitleMediaSourceFactoryFactory(
            Provider warningEmitterProvider,
            Provider formatSupportProvider,
            Provider subtitleSourceFactoryProvider) {
        
        this.warningEmitterProvider = warningEmitterProvider;
        this.formatSupportProvider = formatSupportProvider;
        this.subtitleSourceFactoryProvider = subtitleSourceFactoryProvider;
    }
    
    /**
     * A Provider bound to the wrong type fails with ClassCastException here.
     */
    @Override
    public SubtitleMediaSourceFactory get() {
        return newInstance(
                (SourceEventSink)this.warningEmitterProvider.get(),
                (PlayerAdapter)this.formatSupportProvider.get(),
                (MediaSourceFactoryProvider)this.subtitleSourceFactoryProvider.get());
    }
    
    /**
     * Stores the Providers only, so no dependency is created until get.
     */
    @NotNull
    public static SubtitleMediaSourceFactoryFactory create(
            Provider warningEmitterProvider,
            Provider formatSupportProvider,
            Provider subtitleSourceFactoryProvider) {
        return new SubtitleMediaSourceFactoryFactory(warningEmitterProvider, formatSupportProvider, subtitleSourceFactoryProvider);
    }
    
    @NotNull
    public static SubtitleMediaSourceFactory newInstance(
            SourceEventSink warningEmitter,
            PlayerAdapter formatSupport,
            MediaSourceFactoryProvider sourceFactoryProvider) {
        return new SubtitleMediaSourceFactory(warningEmitter, formatSupport, sourceFactoryProvider);
    }
}
