package com.bitmovin.player.core.mediasource;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.bitmovin.player.core.decoder.PlaceholderMediaSource;

import unnamed.MediaConstants;
import unnamed.SubtitleParserExtractor;

public final class MediaSourceFactoryProvider {
    /**
     * Builds a progressive source factory whose only extractor parses subtitles for the given
     * format, so every load uses that one extractor.
     */
    public final ProgressiveMediaSource.Factory createMediaSource(DataSource.Factory dataSourceFactory, Format format, MediaConstants.SubtitleParserFactory subtitleParserFactory) {
        if (dataSourceFactory == null) {
            throw new NullPointerException("dataSourceFactory");
        }
        if (format == null) {
            throw new NullPointerException("filterFormat");
        }
        if (subtitleParserFactory == null) {
            throw new NullPointerException("subtitleParserFactory");
        }
        // The parser and extractor are created once per call, so all sources made by the returned
        // factory share them.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, new SingleExtractorFactory(new SubtitleParserExtractor(subtitleParserFactory.create(format), format)));
    }

    public final PlaceholderMediaSource.Factory createDataSourceFactory(DataSource.Factory dataSourceFactory) {
        if (dataSourceFactory != null) {
            return new PlaceholderMediaSource.Factory(dataSourceFactory);
        }
        throw new NullPointerException("dataSourceFactory");
    }
}
