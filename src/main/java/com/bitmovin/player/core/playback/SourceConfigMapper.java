/*
 * Turns a SourceConfig, optional DRM configs and the PlayerConfig into a DataSourceFactory
 * builder. buildSourceOptions starts from a fresh builder, and applySourceConfig fills in live
 * settings, URI and MIME type. applyLiveConfig supplies the live settings from the source and
 * player live configs, as merged by LiveConfigMerger.
 */
package com.bitmovin.player.core.playback;

import android.net.Uri;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.live.SourceLiveConfig;
import com.bitmovin.player.api.source.SourceConfig;
import com.bitmovin.player.core.support.LiveConfigMerger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DataSourceFactory;

public abstract class SourceConfigMapper {
    private static final DataSourceFactory.LiveSettings.Builder applyLiveConfig(DataSourceFactory.LiveSettings.Builder builder, SourceConfig sourceConfig, PlayerConfig playerConfig) {
        SourceLiveConfig liveConfig = LiveConfigMerger.merge(sourceConfig.getLiveConfig(), playerConfig.getLiveConfig());
        Double targetLatency = liveConfig.getTargetLatency();
        // Without a target latency the builder's own value is kept; a present value is converted
        // by TimeConverter.convertToMilliSeconds before it is stored.
        if (targetLatency != null) {
            builder.targetLatency = TimeConverter.convertToMilliSeconds(targetLatency.doubleValue());
        }
        // The fallback and catch-up rates are always copied, so the merged config must provide
        // both sub-configs.
        builder.fallbackPlaybackRate = liveConfig.getFallbackConfig().getPlaybackRate();
        builder.catchupPlaybackRate = liveConfig.getCatchupConfig().getPlaybackRate();
        return builder;
    }

    public static final DataSourceFactory.Builder buildSourceOptions(SourceConfig sourceConfig, List drmConfigs, PlayerConfig playerConfig) {
        DataSourceFactory.Builder options = applySourceConfig(new DataSourceFactory.Builder(), sourceConfig, playerConfig);
        // A null list leaves the builder's DRM configs unchanged, and an empty list stores an
        // empty list. Otherwise an unmodifiable copy is stored, so later changes to the caller's
        // list do not reach the options.
        if (drmConfigs != null) {
            options.drmConfigs = !drmConfigs.isEmpty() ? Collections.unmodifiableList(new ArrayList(drmConfigs)) : Collections.emptyList();
        }
        return options;
    }

    private static final DataSourceFactory.Builder applySourceConfig(DataSourceFactory.Builder builder, SourceConfig sourceConfig, PlayerConfig playerConfig) {
        DataSourceFactory.LiveSettings.Builder liveBuilder = applyLiveConfig(new DataSourceFactory.LiveSettings.Builder(), sourceConfig, playerConfig);
        DataSourceFactory.LiveSettings liveSettings = new DataSourceFactory.LiveSettings(liveBuilder);
        // The live builder is first built into LiveSettings and then turned back into a builder
        // stored on the options.
        builder.liveSettings = liveSettings.toBuilder();
        String url = sourceConfig.getUrl();
        // A source without a URL gets a null uri instead of being passed to Uri.parse.
        builder.uri = url != null ? Uri.parse(url) : null;
        builder.mimeType = MimeTypeResolver.resolve(sourceConfig);
        return builder;
    }
}
