package com.bitmovin.player.core.mediasource;

import androidx.media3.datasource.DataSource;

import java.util.List;

import unnamed.MediaConstants;

import com.bitmovin.player.core.decoder.LoadErrorFallbackPolicy;

/**
 * Builds sources from the given configs; the raw List types leave element types unchecked at
 * compile time.
 */
public interface SourceListFactory {
    List createSources(List sourceConfigs, DataSource.Factory dataSourceFactory, MediaConstants.SubtitleParserFactory subtitleParserFactory, boolean z, LoadErrorFallbackPolicy loadErrorFallbackPolicy);

}
