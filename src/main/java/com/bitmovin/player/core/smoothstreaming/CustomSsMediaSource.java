/*
 * Smooth Streaming media source and factory that route period creation through
 * CustomSsMediaPeriod, so that the CMCD configuration reaches chunk sources. The factory builds
 * each source from a media item with no preloaded manifest and chooses its manifest parser and
 * CMCD configuration. The source then creates periods on request, tracks each one in mediaPeriods,
 * and answers errors that ExceptionUtils marks as handled with Loader.e. It drops load-start
 * callbacks, reports a single window and returns no initial timeline.
 */
package com.bitmovin.player.core.smoothstreaming;

import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;
import androidx.media3.exoplayer.source.i;
import androidx.media3.exoplayer.upstream.Loader;

import com.bitmovin.player.core.error.ExceptionUtils;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import unnamed.bl9;
import unnamed.ev1;
import unnamed.iq3;
import unnamed.j86;
import unnamed.mj1;
import unnamed.qd;
import unnamed.w93;

public final class CustomSsMediaSource extends SsMediaSource {
    private final mj1 cmcdConfiguration;

    public CustomSsMediaSource(j86 mediaItem, androidx.media3.exoplayer.smoothstreaming.manifest.a manifest, androidx.media3.datasource.a.a_2 dataSourceFactory, androidx.media3.exoplayer.upstream.c.a manifestParserFactory, androidx.media3.exoplayer.smoothstreaming.b.a chunkSourceFactory, ev1 compositeSequenceableLoaderFactory, mj1 cmcdConfiguration, androidx.media3.exoplayer.drm.c drmSessionManager, androidx.media3.exoplayer.upstream.b loadErrorHandlingPolicy, long durationMs) {
        super(mediaItem, manifest, dataSourceFactory, manifestParserFactory, chunkSourceFactory, compositeSequenceableLoaderFactory, cmcdConfiguration, drmSessionManager, loadErrorHandlingPolicy, durationMs);
        // Kept here so it can be passed to each period built in createPeriod.
        this.cmcdConfiguration = cmcdConfiguration;
    }

    @Override
    public CustomSsMediaPeriod createPeriod(i.b id, qd allocator, long startPositionUs) {
        // Null checks on the period id and the allocator.
        id.getClass();
        allocator.getClass();
        // The CMCD configuration may be null; every other collaborator must be non-null.
        CustomSsMediaPeriod mediaPeriod = new CustomSsMediaPeriod(
                Objects.requireNonNull(this.manifest),
                Objects.requireNonNull(this.chunkSourceFactory),
                this.mediaTransferListener,
                Objects.requireNonNull(this.compositeSequenceableLoaderFactory),
                this.cmcdConfiguration,
                Objects.requireNonNull(this.drmSessionManager),
                Objects.requireNonNull(createDrmEventDispatcher(id)),
                Objects.requireNonNull(this.loadErrorHandlingPolicy),
                Objects.requireNonNull(createEventDispatcher(id)),
                Objects.requireNonNull(this.manifestLoaderErrorThrower),
                allocator);
        // Added to mediaPeriods, the list this source keeps of the periods it has created.
        this.mediaPeriods.add(mediaPeriod);
        return mediaPeriod;
    }

    @Override
    public bl9 getInitialTimeline() {
        // Always null, so this source offers no initial timeline.
        return null;
    }

    @Override
    public boolean isSingleWindow() {
        return true;
    }

    @Override
    public Loader.b onLoadError(androidx.media3.exoplayer.upstream.c loadEventInfo, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        Loader.b h;
        loadEventInfo.getClass();
        error.getClass();
        // Handled errors return Loader.e without reaching the superclass; the getClass() calls
        // only check that neither result is null.
        if (ExceptionUtils.isHandledLoadError(error)) {
            h = Loader.e;
            h.getClass();
        } else {
            h = super.onLoadError(loadEventInfo, elapsedRealtimeMs, loadDurationMs, error, errorCount);
            h.getClass();
        }
        return h;
    }

    /**
     * Empty override, so the superclass's load-start handling does not run.
     */
    @Override
    public void onLoadStarted(Loader.d loadable, long arg1, long arg2, int type) {
    }

    public static final class CustomSsMediaSourceFactory extends SsMediaSource.Factory {
        public CustomSsMediaSourceFactory(androidx.media3.exoplayer.smoothstreaming.b.a chunkSourceFactory, androidx.media3.datasource.a.a_2 dataSourceFactory) {
            super(chunkSourceFactory, dataSourceFactory);
        }

        @Override
        public SsMediaSource createMediaSource(j86 mediaItem) {
            mediaItem.getClass();
            j86.g localConfiguration = mediaItem.b_4;
            // A media item without a local configuration is reported through w93.a, no source is
            // created, and the method returns null.
            if (localConfiguration == null) {
                w93.a("Required value was null.");
                return null;
            }
            List streamKeys = localConfiguration.e;
            streamKeys.getClass();
            // A parser factory already set on this factory is used as is, and the stream keys are
            // not applied to it. Otherwise a new SsManifestParser is used, wrapped with the keys
            // in iq3 when there are any. Example: two keys and no configured parser give iq3 over
            // a new parser, while an empty list gives the bare parser.
            androidx.media3.exoplayer.upstream.c.a _manifestParserFactory = this.manifestParser;
            if (_manifestParserFactory == null) {
                SsManifestParser _manifestParser = new SsManifestParser();
                if (!streamKeys.isEmpty()) {
                    _manifestParserFactory = new iq3<>(_manifestParser, streamKeys);
                } else {
                    _manifestParserFactory = _manifestParser;
                }
            }
            // The CMCD configuration stays null unless a configuration factory was set on this
            // factory.
            mj1.a cmcdEventFactory = this.cmcdConfigurationFactory;
            mj1 cmcdConfiguration = null;
            if (cmcdEventFactory != null) {
                cmcdConfiguration = cmcdEventFactory.a();
            }
            // No preloaded manifest is passed; the source gets the manifest data source factory
            // and parser factory chosen above, and the CMCD configuration if a factory is set.
            CustomSsMediaSource mediaSource = new CustomSsMediaSource(
                    mediaItem,
                    null,
                    this.manifestDataSourceFactory,
                    _manifestParserFactory,
                    Objects.requireNonNull(this.chunkSourceFactory),
                    Objects.requireNonNull(this.compositeSequenceableLoaderFactory),
                    cmcdConfiguration,
                    Objects.requireNonNull(this.drmSessionManagerProvider.get(mediaItem)),
                    Objects.requireNonNull(this.loadErrorHandlingPolicy),
                    this.livePresentationDelayMs);
            return mediaSource;
        }
    }
}
