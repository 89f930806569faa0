/*
 * A DashMediaSource that can take its UTC time from a UtcTimestampProvider instead of the
 * manifest's own timing sources. After each manifest load, while the provider is unresolved, the
 * manifest is rebuilt with a timing element of scheme "bitmovin:utc:injection".
 * resolveUtcTimingElement then answers that scheme, or any scheme once the provider is resolved,
 * from the provider. Each DASH timeline is wrapped in UtcAdjustedTimeline to choose how the
 * default start position is computed. Periods are built as DashPeriod, and manifest load errors
 * flagged non-retryable stop retrying. The nested factory builds the source and injects the
 * provider and exclusion list afterwards.
 */
package com.bitmovin.player.core.R;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.source.j;
import androidx.media3.exoplayer.upstream.Loader;

import com.bitmovin.player.core.datasource.UtcTimingLoader;
import com.bitmovin.player.core.error.ExceptionUtils;

import java.io.IOException;

import unnamed.bl9;
import unnamed.ev1;
import unnamed.h70;
import unnamed.iq3;
import unnamed.j86;
import unnamed.mj1;
import unnamed.n2a;
import unnamed.od2;
import unnamed.pd2;
import unnamed.qd;
import unnamed.s2a;

public class UtcInjectingDashMediaSource extends DashMediaSource {
    /**
     * Copied onto every timeline in refreshSourceInfo. True keeps the superclass start-position
     * logic.
     */
    private boolean useSuperStartPosition;
    /**
     * Null disables injection. With null, wrapManifestLoader and resolveUtcTimingElement both
     * defer entirely to the default path.
     */
    private UtcTimestampProvider utcTimestampProvider;
    private final mj1 cmcdConfiguration;

    public class UtcAdjustedTimeline extends DashMediaSource.b {
        /**
         * Starts true so a new timeline behaves like its superclass until refreshSourceInfo sets
         * the flag.
         */
        private boolean useSuperStartPosition = true;

        public UtcAdjustedTimeline(DashMediaSource.b timeline) {
            this(timeline.presentationStartTimeMs, timeline.windowStartTimeMs, timeline.elapsedRealtimeEpochOffsetMs, timeline.firstPeriodId, timeline.offsetInFirstPeriodUs, timeline.windowDurationUs, timeline.windowDefaultStartPositionUs, timeline.manifest, timeline.mediaItem);
        }

        public UtcAdjustedTimeline(long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs, int firstPeriodId, long offsetInFirstPeriodUs, long windowDurationUs, long windowDefaultStartPositionUs, od2 manifest, j86 mediaItem) {
            // The final argument is mediaItem.c_3 only when manifest.d is true, and null
            // otherwise.
            super(presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, firstPeriodId, offsetInFirstPeriodUs, windowDurationUs, windowDefaultStartPositionUs, manifest, mediaItem, manifest.d ? mediaItem.c_3 : null);
        }

        public void setUseSuperStartPosition(boolean useSuperStartPosition) {
            this.useSuperStartPosition = useSuperStartPosition;
        }

        @Override
        public long getAdjustedWindowDefaultStartPositionUs(long defaultPositionProjectionUs) {
            if (this.useSuperStartPosition) {
                return super.getAdjustedWindowDefaultStartPositionUs(defaultPositionProjectionUs);
            }
            long windowDefaultStartPositionUs = this.windowDefaultStartPositionUs;
            if (this.manifest.d && defaultPositionProjectionUs > 0L) {
                windowDefaultStartPositionUs += defaultPositionProjectionUs;
                if (windowDefaultStartPositionUs > this.windowDurationUs) {
                    return -9223372036854775807L;
                }
            }
            return windowDefaultStartPositionUs;
        }
    }

    public class ErrorFilteringManifestCallback extends DashMediaSource.e {
        public ErrorFilteringManifestCallback() {
            super();
        }

        /**
         * Left empty, so the superclass handling of a load start is not invoked for manifest
         * loads.
         */
        @Override
        public void onLoadStarted(Loader.d manifestLoadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
        }

        @Override
        public Loader.b onLoadError(androidx.media3.exoplayer.upstream.c manifestLoadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
            // Non-retryable errors return Loader.e directly. All other errors go to the
            // superclass, which decides on retry from the error count.
            if (ExceptionUtils.isNonRetryable(error)) {
                return Loader.e;
            }
            return super.onLoadError(manifestLoadable, elapsedRealtimeMs, loadDurationMs, error, errorCount);
        }
    }

    public static final class UtcInjectingMediaSourceFactory extends DashMediaSource.Factory {
        private h70 baseUrlExclusionList;
        private boolean useSuperStartPosition = true;
        /**
         * Despite its name, this value reaches the constructor's notifyManifestIntervalMs
         * parameter and so sets DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS. It defaults to 5000.
         */
        private int targetLiveOffsetMs = 5000;
        private UtcTimestampProvider utcTimestampProvider = null;

        public UtcInjectingMediaSourceFactory(androidx.media3.exoplayer.dash.a.a_2 chunkSourceFactory, androidx.media3.datasource.a.a_2 manifestDataSourceFactory) {
            super(chunkSourceFactory, manifestDataSourceFactory);
            this.baseUrlExclusionList = null;
        }

        @Override
        public DashMediaSource createMediaSource(j86 mediaItem) {
            // getClass() forces a NullPointerException when mediaItem.b_4 is null, so that field
            // is a precondition.
            mediaItem.b_4.getClass();
            androidx.media3.exoplayer.upstream.c.a manifestParser = this.manifestParser;
            if (manifestParser == null) {
                // pd2 is the fallback when no parser was configured.
                manifestParser = new pd2();
            }
            // The parser is wrapped in iq3 only when the list mediaItem.b_4.e is non-empty.
            androidx.media3.exoplayer.upstream.c.a manifestParser2 = !mediaItem.b_4.e.isEmpty() ? new iq3(manifestParser, mediaItem.b_4.e) : manifestParser;
            mj1.a cmcdConfigurationFactory = this.cmcdConfigurationFactory;
            mj1 cmcdConfiguration = null;
            if (cmcdConfigurationFactory != null) {
                // The mj1 value is produced only if a factory was configured. Otherwise the source
                // and its periods receive null.
                cmcdConfiguration = cmcdConfigurationFactory.a();
            }
            // No preloaded manifest is passed, so the manifest always comes from loading.
            UtcInjectingDashMediaSource utcInjectingDashMediaSource = new UtcInjectingDashMediaSource(mediaItem, null, this.manifestDataSourceFactory, manifestParser2, this.chunkSourceFactory, this.compositeSequenceableLoaderFactory, cmcdConfiguration, this.drmSessionManagerProvider.get(mediaItem), this.loadErrorHandlingPolicy, this.fallbackTargetLiveOffsetMs, this.targetLiveOffsetMs, this.useSuperStartPosition, this.minLiveStartPositionUs);
            // This runs even when the provider is null, which leaves injection off for this
            // source.
            utcInjectingDashMediaSource.setUtcTimestampProvider(this.utcTimestampProvider);
            h70 exclusionList = this.baseUrlExclusionList;
            // The exclusion list is replaced only when one was set on the factory; otherwise the
            // instance keeps the one the superclass gave it.
            if (exclusionList != null) {
                UtcInjectingDashMediaSource.setBaseUrlExclusionList(utcInjectingDashMediaSource, exclusionList);
            }
            return utcInjectingDashMediaSource;
        }

        public void setBaseUrlExclusionList(h70 baseUrlExclusionList) {
            this.baseUrlExclusionList = baseUrlExclusionList;
        }

        public void setTargetLiveOffsetMs(int targetLiveOffsetMs) {
            this.targetLiveOffsetMs = targetLiveOffsetMs;
        }

        public void setUseSuperStartPosition(boolean useSuperStartPosition) {
            this.useSuperStartPosition = useSuperStartPosition;
        }

        public void setUtcTimestampProvider(UtcTimestampProvider utcTimestampProvider) {
            this.utcTimestampProvider = utcTimestampProvider;
        }
    }

    public interface UtcTimestampProvider {
        long getUtcTimestampMs();

        boolean isUtcResolved();
    }

    public UtcInjectingDashMediaSource(j86 mediaItem, od2 manifest, androidx.media3.datasource.a.a_2 manifestDataSourceFactory, androidx.media3.exoplayer.upstream.c.a manifestParser, androidx.media3.exoplayer.dash.a.a_2 chunkSourceFactory, ev1 compositeSequenceableLoaderFactory, mj1 cmcdConfiguration, androidx.media3.exoplayer.drm.c drmSessionManager, androidx.media3.exoplayer.upstream.b loadErrorHandlingPolicy, long fallbackTargetLiveOffsetMs, int notifyManifestIntervalMs, boolean useSuperStartPosition, long minLiveStartPositionUs) {
        super(mediaItem, manifest, manifestDataSourceFactory, manifestParser, chunkSourceFactory, compositeSequenceableLoaderFactory, cmcdConfiguration, drmSessionManager, loadErrorHandlingPolicy, fallbackTargetLiveOffsetMs, minLiveStartPositionUs);
        this.useSuperStartPosition = useSuperStartPosition;
        this.cmcdConfiguration = cmcdConfiguration;
        setNotifyManifestIntervalMs(notifyManifestIntervalMs);
    }

    /**
     * Writes the instance's exclusion list, which createPeriod then hands to every DashPeriod, and
     * returns the same list.
     */
    public static h70 setBaseUrlExclusionList(UtcInjectingDashMediaSource mediaSource, h70 baseUrlExclusionList) {
        mediaSource.baseUrlExclusionList = baseUrlExclusionList;
        return baseUrlExclusionList;
    }

    // Adds the injection UTC timing element to the loaded manifest until the provider has resolved a timestamp
    private androidx.media3.exoplayer.upstream.c wrapManifestLoader(androidx.media3.exoplayer.upstream.c manifestLoadable) {
        UtcTimestampProvider utcTimestampProvider = this.utcTimestampProvider;
        // The loadable is returned unchanged when there is no provider, the provider is already
        // resolved, or the load produced no result.
        if (utcTimestampProvider == null || utcTimestampProvider.isUtcResolved() || manifestLoadable.getResult() == null) {
            return manifestLoadable;
        }
        UtcTimingLoader utcTimingLoader = new UtcTimingLoader(manifestLoadable);
        // The result is swapped on a UtcTimingLoader wrapping the loadable, not on the original.
        // The injected element has the injection scheme and an empty value.
        utcTimingLoader.setResult(DashManifestUtil.withUtcTimingElement((od2) utcTimingLoader.getResult(), new n2a("bitmovin:utc:injection", "")));
        return utcTimingLoader;
    }

    @Override
    public void onManifestLoadCompleted(androidx.media3.exoplayer.upstream.c manifestLoadable, long elapsedRealtimeMs, long loadDurationMs) {
        // Every completed manifest load passes through wrapManifestLoader before the superclass
        // processes it.
        super.onManifestLoadCompleted(wrapManifestLoader(manifestLoadable), elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    public androidx.media3.exoplayer.source.h createPeriod(androidx.media3.exoplayer.source.i.b periodId, qd allocator, long startPositionUs) {
        // Converts the period uid into an index relative to firstPeriodId. For example, uid 7 with
        // firstPeriodId 5 gives index 2 and id 7.
        int intValue = ((Integer) periodId.a).intValue() - this.firstPeriodId;
        j.a createEventDispatcher = createEventDispatcher(periodId);
        androidx.media3.exoplayer.drm.b.a createDrmEventDispatcher = createDrmEventDispatcher(periodId);
        androidx.media3.exoplayer.dash.b dashPeriod = new DashPeriod(this.firstPeriodId + intValue, this.manifest, this.baseUrlExclusionList, intValue, this.chunkSourceFactory, this.mediaTransferListener, this.cmcdConfiguration, this.drmSessionManager, createDrmEventDispatcher, this.loadErrorHandlingPolicy, createEventDispatcher, this.elapsedRealtimeOffsetMs, this.manifestLoadErrorThrower, allocator, this.compositeSequenceableLoaderFactory, this.playerEmsgCallback, getPlayerId());
        // Registered by id so the superclass can find the period again later.
        this.periodsById.put(dashPeriod.id, dashPeriod);
        return dashPeriod;
    }

    @Override
    public bl9 getInitialTimeline() {
        return null;
    }

    @Override
    public boolean isSingleWindow() {
        return true;
    }

    @Override
    public void refreshSourceInfo(bl9 sourceInfo) {
        // Timelines that are not DASH timelines pass through untouched.
        if (!(sourceInfo instanceof DashMediaSource.b)) {
            super.refreshSourceInfo(sourceInfo);
            return;
        }
        DashMediaSource.b dashTimeline = (DashMediaSource.b) sourceInfo;
        if (!(dashTimeline instanceof UtcAdjustedTimeline)) {
            // Plain DASH timelines are copied into an UtcAdjustedTimeline. Timelines that are
            // already wrapped are reused as they are.
            dashTimeline = new UtcAdjustedTimeline((DashMediaSource.b) sourceInfo);
        }
        UtcAdjustedTimeline utcAdjustedTimeline = (UtcAdjustedTimeline) dashTimeline;
        // The flag is reapplied on every refresh, including timelines that were wrapped earlier.
        utcAdjustedTimeline.setUseSuperStartPosition(this.useSuperStartPosition);
        super.refreshSourceInfo(utcAdjustedTimeline);
    }

    @Override
    public void resolveUtcTimingElement(n2a utcTimingElement) {
        UtcTimestampProvider utcTimestampProvider = this.utcTimestampProvider;
        if (utcTimestampProvider != null) {
            // Once the provider is resolved, any timing element, whatever its scheme, is answered
            // from the provider.
            if (utcTimestampProvider.isUtcResolved()) {
                onUtcTimestampResolved(this.utcTimestampProvider.getUtcTimestampMs());
                return;
            }
            String schemeIdUri = utcTimingElement.a;
            int unused = s2a.a;
            // The injected scheme is answered from the provider even before it reports resolved.
            if ("bitmovin:utc:injection".equals(schemeIdUri)) {
                onUtcTimestampResolved(this.utcTimestampProvider.getUtcTimestampMs());
                return;
            }
        }
        super.resolveUtcTimingElement(utcTimingElement);
    }

    public void setNotifyManifestIntervalMs(int notifyManifestIntervalMs) {
        // Assigns the inherited field DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS on this instance.
        this.DEFAULT_NOTIFY_MANIFEST_INTERVAL_MS = notifyManifestIntervalMs;
    }

    public void setUtcTimestampProvider(UtcTimestampProvider utcTimestampProvider) {
        // Read at each manifest load and each timing resolution, so setting it later affects only
        // later loads.
        this.utcTimestampProvider = utcTimestampProvider;
    }

    @Override
    public void startLoadingManifest() {
        // The type check keeps repeated starts from replacing the callback again, so it is swapped
        // in only once per instance.
        if (!(this.manifestCallback instanceof ErrorFilteringManifestCallback)) {
            this.manifestCallback = new ErrorFilteringManifestCallback();
        }
        super.startLoadingManifest();
    }
}
