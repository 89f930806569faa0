/*
 * Declares one operation that turns a list of source configurations into a list, given a data
 * source factory, a subtitle parser factory, an extraction-time parsing flag and a load-error
 * fallback policy.
 */
package com.bitmovin.player.core.mediasource;

import androidx.media3.datasource.DataSource;

import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;

import com.bitmovin.player.core.decoder.LoadErrorFallbackPolicy;

public interface SourceListFactory {
    List createSources(List sourceConfigs, DataSource.Factory dataSourceFactory, SubtitleParser.Factory subtitleParserFactory, boolean experimentalParseDuringExtraction, LoadErrorFallbackPolicy loadErrorFallbackPolicy);

}
