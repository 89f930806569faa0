/*
 * Creates period wrappers and unwraps them again. createMediaPeriod asks the media source for a
 * period at position 0 with a fresh DelegatingAllocator, then wraps it in a DeferredMediaPeriod
 * that keeps the allocator so the real one can be plugged in later. unwrap goes the other way, for
 * code that must hand the underlying period back to the media source.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.core.datasource.DelegatingAllocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class MediaPeriodFactory {
    public static final DeferredMediaPeriod createMediaPeriod(MediaSource mediaSource, Object uid, Function1<? super MediaPeriod, Unit> onPrepared, Function0<Unit> onContinueLoading, Function1<? super ExoTrackSelection[], Unit> onTracksSelected) {
        return createDeferredPeriod(mediaSource, uid, onPrepared, onContinueLoading, onTracksSelected);
    }

    private static final DeferredMediaPeriod createDeferredPeriod(MediaSource mediaSource, Object uid, Function1<? super MediaPeriod, Unit> onPrepared, Function0<Unit> onContinueLoading, Function1<? super ExoTrackSelection[], Unit> onTracksSelected) {
        // The id carries only the period uid, because the wrapped period is created before the
        // player's own MediaPeriodId is known.
        MediaSource.MediaPeriodId id = new MediaSource.MediaPeriodId(uid);
        DelegatingAllocator allocator = new DelegatingAllocator();
        MediaPeriod mediaPeriod = mediaSource.createPeriod(id, allocator, 0L);
        return DeferredMediaPeriodFactory.create(mediaPeriod, allocator, id, onPrepared, onContinueLoading, onTracksSelected);
    }

    public static final MediaPeriod unwrap(MediaPeriod mediaPeriod) {
        return unwrapInternal(mediaPeriod);
    }

    private static final MediaPeriod unwrapInternal(MediaPeriod mediaPeriod) {
        // Only MediaSourceProvider instances are unwrapped; any other period is returned
        // unchanged.
        return mediaPeriod instanceof MediaSourceProvider ? ((MediaSourceProvider) mediaPeriod).getInnerSource() : mediaPeriod;
    }
}
