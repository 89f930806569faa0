package com.bitmovin.player.core.mediasource;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;

import com.bitmovin.player.core.decoder.PlaceholderMediaSource;

import unnamed.MediaConstants;
import unnamed.SubtitleParserExtractor;

public final class MediaSourceFactoryProvider {
    /**
     * Builds a progressive source factory whose only extractor parses subtitles for the given
     * format, so every load uses a fresh extractor of that kind.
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
        // A new parser and extractor are created each time extractors are requested, so sources
        // made by the returned factory never share them.
        ExtractorsFactory extractorsFactory = () -> new Extractor[] {new SubtitleParserExtractor(subtitleParserFactory.create(format), format)};
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory);
    }

    public final PlaceholderMediaSource.Factory createDataSourceFactory(DataSource.Factory dataSourceFactory) {
        if (dataSourceFactory != null) {
            return new PlaceholderMediaSource.Factory(dataSourceFactory);
        }
        throw new NullPointerException("dataSourceFactory");
    }
}
