/*
 * Static helpers used by DefaultMediaSourceFactory. They map a queue item to the media3 item
 * passed to the factory, wrap the built MediaSource with period management and an offset timeline,
 * and merge the wrapper with side-loaded subtitle sources. Each public method delegates to a
 * private builder of the same shape.
 */
package com.bitmovin.player.core.mediasource;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MergingMediaSource;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.source.SourceOptions;
import com.bitmovin.player.core.factory.MediaPeriodManager;
import com.bitmovin.player.core.factory.OffsetTimeline;
import com.bitmovin.player.core.factory.PeriodCallbacks;
import com.bitmovin.player.core.factory.SourceWrapper;
import com.bitmovin.player.core.playback.NullSafeEquals;
import com.bitmovin.player.core.playback.SourceItemMapper;
import com.bitmovin.player.core.support.MediaQueueItem2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import unnamed.ArrayListBuilder;
import unnamed.DataSourceFactory;
import unnamed.MediaLoadInfo;

public abstract class MediaSourceUtils {

    /**
     * additionalSources must hold MediaSource elements, because they are copied into a MediaSource
     * array.
     */
    @NotNull
    public static final MediaSource mergeSources(
            @NotNull MediaSource source, 
            @NotNull List additionalSources) {
        return buildMergedSource(source, additionalSources);
    }
    
    @NotNull
    private static final MediaSource buildMergedSource(@NotNull MediaSource source, List additionalSources) {
        // With nothing to merge, the source is returned unchanged rather than wrapped in a
        // one-element MergingMediaSource.
        if (additionalSources.isEmpty()) {
            return source;
        }
        Object placeholder = MergingMediaSource.t;
        // The builder starts with capacity 1 for the primary source and grows as the additional
        // sources are spread into it.
        ArrayListBuilder builder = new ArrayListBuilder(1);
        ArrayList sources = (ArrayList) builder.list;
        // The primary source is added first so that it occupies index 0 of the merged source.
        sources.add(source);
        builder.addSpread(additionalSources.toArray(new MediaSource[0]));
        // Example: a wrapper plus two subtitle sources gives an array of three, with the wrapper
        // at index 0.
        MediaSource[] mergedSources = (MediaSource[]) sources.toArray(new MediaSource[sources.size()]);
        return new MergingMediaSource(mergedSources);
    }
    
    @NotNull
    public static final DataSourceFactory createMediaItem(
            @NotNull MediaQueueItem2 source, 
            @NotNull PlayerConfig playerConfig) {
        return buildMediaItem(source, playerConfig);
    }
    
    @NotNull
    public static final SourceWrapper wrapMediaSource(
            @NotNull MediaSource mediaSource, 
            @NotNull PeriodCallbacks playlistController, 
            @NotNull SourceOptions options, 
            boolean isLive) {
        return buildWrappedSource(mediaSource, playlistController, options, isLive);
    }
    
    @NotNull
    private static final DataSourceFactory buildMediaItem(
            @NotNull MediaQueueItem2 source, 
            @NotNull PlayerConfig playerConfig) {
        // Builds the item from the source, a source list taken from its config and the player
        // config.
        return SourceItemMapper.createSourceItem(source, NullSafeEquals.Companion.getSourceList(source.getConfig()), playerConfig);
    }
    
    @NotNull
    private static final SourceWrapper buildWrappedSource(
            @NotNull final MediaSource mediaSource,
            @NotNull final PeriodCallbacks playlistController,
            @NotNull final SourceOptions options,
            final boolean isLive) {
        // The same mediaSource is passed to both the wrapper and its MediaPeriodManager, together
        // with the shared playlist controller.
        return new SourceWrapper(
                mediaSource, 
                new MediaPeriodManager(mediaSource, playlistController, false), 
                playlistController,
                (new Function1() {
                    @NotNull
                    public final MediaLoadInfo transform(@NotNull MediaLoadInfo it) {
                        return new OffsetTimeline(it, options, isLive);
                    }
                    
                    @Override
                    public Object invoke(Object p1) {
                        return this.transform((MediaLoadInfo)p1);
                    }
                }));
    }
}
