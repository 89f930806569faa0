/*
 * Provides a single static entry point that constructs a DeferredMediaPeriod from an already
 * created period, its placeholder allocator, its id and the three outward hooks;
 * MediaPeriodFactory calls it right after asking the media source for the period.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.core.datasource.DelegatingAllocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class DeferredMediaPeriodFactory {
    public static final DeferredMediaPeriod create(MediaPeriod source, DelegatingAllocator allocator, MediaSource.MediaPeriodId id, Function1<? super MediaPeriod, Unit> onPrepared, Function0<Unit> onContinueLoading, Function1<? super ExoTrackSelection[], Unit> onTracksSelected) {
        return new DeferredMediaPeriod(source, allocator, id, onPrepared, onContinueLoading, onTracksSelected);
    }
}
