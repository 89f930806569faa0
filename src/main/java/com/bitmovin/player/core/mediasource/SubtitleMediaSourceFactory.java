/*
 * Turns side-loaded subtitle tracks into pairs of a Format and a MediaSource. Only text tracks
 * with a non-empty URL are considered. A track is kept only if it maps to a format that both the
 * player adapter and the parser factory support; every other such track raises an
 * UnsupportedCodecOrFormat warning with its URL. Depending on the parse-during-extraction flag,
 * the source is built either through a media source factory from a built item or directly from the
 * subtitle configuration.
 */
package com.bitmovin.player.core.mediasource;

import android.net.Uri;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.media.TrackType;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;
import com.bitmovin.player.core.deficiency.SourceEventSink;
import com.bitmovin.player.core.decoder.LoadErrorFallbackPolicy;
import com.bitmovin.player.core.decoder.PlayerAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import unnamed.DataSourceFactory;
import unnamed.SubtitleParser;

/**
 * Holds no per-call state; everything a build needs arrives as arguments.
 */
public final class SubtitleMediaSourceFactory implements SourceListFactory {
    private final SourceEventSink warningEmitter;

    private final PlayerAdapter formatSupport;

    private final MediaSourceFactoryProvider sourceFactoryProvider;

    public SubtitleMediaSourceFactory(
            @NotNull SourceEventSink warningEmitter,
            @NotNull PlayerAdapter formatSupport,
            @NotNull MediaSourceFactoryProvider sourceFactoryProvider) {
        this.warningEmitter = warningEmitter;
        this.formatSupport = formatSupport;
        this.sourceFactoryProvider = sourceFactoryProvider;
    }

    /**
     * Returns a new ArrayList on every call. Tracks that are skipped or rejected simply leave no
     * entry, so an empty input or all-rejected tracks give an empty list.
     */
    @Override
    @NotNull
    public List createSources(
            @NotNull final List subtitleTracks,
            @NotNull DataSource.Factory dataSourceFactory,
            @NotNull SubtitleParser.Factory parserFactory,
            boolean experimentalParseDuringExtraction,
            @NotNull LoadErrorFallbackPolicy loadErrorFallbackPolicy) {
        final ArrayList list = new ArrayList();
        for (SubtitleTrack track : (List<SubtitleTrack>) subtitleTracks) {
            // Non-text tracks are skipped silently, with no warning.
            if (track.getType() == TrackType.Text) {
                String url = track.getUrl();
                // A null or empty URL is also skipped silently. Only tracks with a URL reach the
                // support check and can produce a warning.
                if (url != null && url.length() != 0) {
                    final DataSourceFactory.SubtitleConfiguration subtitleConfiguration = SubtitleTrackMapper.toSubtitleConfiguration(track);
                    final Format subtitleFormat = subtitleConfiguration != null
                            ? SubtitleTrackMapper.toFormat(subtitleConfiguration)
                            : null;
                    // The format must be non-null and accepted by both checks. A null
                    // configuration gives a null format, which falls into the warning branch.
                    if (subtitleFormat != null &&
                            SubtitleTrackMapper.supportsSubtitles(formatSupport, subtitleFormat) &&
                            parserFactory.supportsFormat(subtitleFormat)) {
                        MediaSource subtitleSource;
                        // When the flag is set, the source is built from a media item whose URI is
                        // taken from the configuration. Otherwise a subtitle-specific factory
                        // builds it straight from the configuration with an unset duration.
                        if (experimentalParseDuringExtraction) {
                            androidx.media3.exoplayer.source.n.b mediaSourceFactory = sourceFactoryProvider.createMediaSource(dataSourceFactory, subtitleFormat, parserFactory).setLoadErrorHandlingPolicy(
                                    loadErrorFallbackPolicy);
                            // Safe to dereference here, because a non-null format implies a
                            // non-null configuration.
                            String uriString = subtitleConfiguration.uri.toString();
                            DataSourceFactory defaultItem = DataSourceFactory.DEFAULT;
                            DataSourceFactory.Builder builder = new DataSourceFactory.Builder();
                            Uri uri = null;
                            if (uriString != null) {
                                uri = Uri.parse(uriString);
                            }
                            builder.uri = uri;
                            // Only the URI is set on the builder before building.
                            subtitleSource = mediaSourceFactory.createMediaSource(builder.build());

                        } else {
                            // C.TIME_UNSET
                            subtitleSource = sourceFactoryProvider.createDataSourceFactory(dataSourceFactory)
                                    .setLoadErrorHandlingPolicy(loadErrorFallbackPolicy)
                                    .createMediaSource(subtitleConfiguration, -9223372036854775807L);
                        }
                        // Pairs keep the format first and the source second, which is the order
                        // DefaultMediaSourceFactory reads them in.
                        Pair configFormatPair = new Pair(subtitleFormat, subtitleSource);
                        list.add(configFormatPair);
                    } else {
                        // The warning carries the track URL as its message.
                        warningEmitter.emitWarning(SourceWarningCode.UnsupportedCodecOrFormat, track.getUrl());
                    }
                }
            }
        }
        return list;
    }
}
