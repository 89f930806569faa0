/*
 * Smooth Streaming media period that keeps its own CMCD configuration and builds each sample
 * stream itself. This lets chunk sources get that configuration and makes every stream a
 * RetryAwareSampleStream. CustomSsMediaSource creates it in createPeriod.
 */
package com.bitmovin.player.core.smoothstreaming;

import androidx.media3.exoplayer.source.j;

import java.util.Objects;

import unnamed.ap9;
import unnamed.ev1;
import unnamed.mj1;
import unnamed.ng1;
import unnamed.qd;
import unnamed.rk3;
import unnamed.zo5;
import com.bitmovin.player.core.dash.stream.RetryAwareSampleStream;

public final class CustomSsMediaPeriod extends androidx.media3.exoplayer.smoothstreaming.c {
    private final mj1 cmcdConfiguration;

    public CustomSsMediaPeriod(androidx.media3.exoplayer.smoothstreaming.manifest.a manifest, androidx.media3.exoplayer.smoothstreaming.b.a chunkSourceFactory, ap9 mediaTransferListener, ev1 compositeSequenceableLoaderFactory, mj1 cmcdConfiguration, androidx.media3.exoplayer.drm.c drmSessionManager, androidx.media3.exoplayer.drm.b.a drmEventDispatcher, androidx.media3.exoplayer.upstream.b loadErrorHandlingPolicy, j.a eventDispatcher, zo5 manifestLoaderErrorThrower, qd allocator) {
        super(manifest, chunkSourceFactory, mediaTransferListener, compositeSequenceableLoaderFactory, cmcdConfiguration, drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy, eventDispatcher, manifestLoaderErrorThrower, allocator);
        this.cmcdConfiguration = cmcdConfiguration;
    }

    @Override
    public ng1 buildSampleStream(rk3 selection, long positionUs) {
        selection.getClass();
        // The index found for the selection's track group serves both as the stream element index
        // for the chunk source and as the index into manifest.f below.
        int trackGroupIndex = this.trackGroups.b(selection.getTrackGroup());
        // Chunk sources created here get the period's CMCD configuration.
        androidx.media3.exoplayer.smoothstreaming.b chunkSource = this.chunkSourceFactory.createChunkSource(this.manifestLoaderErrorThrower, this.manifest, trackGroupIndex, selection, this.transferListener, this.cmcdConfiguration);
        // Fails fast if the factory returned a null chunk source.
        chunkSource.getClass();

        // Each shared collaborator must be non-null; requireNonNull throws NullPointerException
        // before the stream is built.
        Objects.requireNonNull(this.allocator);
        Objects.requireNonNull(this.drmSessionManager);
        Objects.requireNonNull(this.drmEventDispatcher);
        Objects.requireNonNull(this.loadErrorHandlingPolicy);
        Objects.requireNonNull(this.mediaSourceEventDispatcher);
        // The period passes itself, the chunk source and the requested start position to the new
        // stream.
        return new RetryAwareSampleStream(this.manifest.f[trackGroupIndex].a, null, null, chunkSource, this, this.allocator, positionUs, this.drmSessionManager, this.drmEventDispatcher, this.loadErrorHandlingPolicy, this.mediaSourceEventDispatcher, false, null);
    }
}
