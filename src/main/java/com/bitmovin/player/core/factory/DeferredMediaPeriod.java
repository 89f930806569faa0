/*
 * Wraps a MediaPeriod so it can start preparing before the player asks for it and still answer the
 * player's later prepare call correctly. init starts the wrapped period's preparation at most
 * once. prepare then either seeks an already prepared period, starts preparation, or records the
 * requested position, and onPrepared seeks to any recorded position. Prepare and continue-loading
 * events pass through DeferredPrepareCallback, which replays them to whatever callback prepare
 * registers, while three Kotlin functions report preparation, continue-loading requests and track
 * selections outward. A reentrant lock serialises init, prepare and onPrepared.
 */
package com.bitmovin.player.core.factory;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.LoadingInfo;
import androidx.media3.exoplayer.SeekParameters;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SampleStream;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

import com.bitmovin.player.core.datasource.DelegatingAllocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Media period that prepares its source only once and replays the prepare and
 * continue-loading callbacks to a callback that is registered later.
 */
public final class DeferredMediaPeriod implements MediaPeriod, MediaPeriod.Callback, MediaSourceProvider {
    private final Function0 onContinueLoadingCallback;
    private final Function1 onPreparedCallback;
    private final Function1 onTracksSelectedCallback;
    private final MediaPeriod source;
    /**
     * Receives this period's prepare and continue-loading events and holds them until prepare
     * registers the player's callback.
     */
    private final DeferredPrepareCallback prepareCallback;
    /**
     * Placeholder allocator handed to the wrapped period when it is created; initializePeriod
     * later gives it the player's allocator.
     */
    private final DelegatingAllocator allocator;
    private final MediaSource.MediaPeriodId id;
    /**
     * Reentrant, so onPrepared does not deadlock if it is delivered on the same thread while init
     * or prepare still holds the lock.
     */
    private final ReentrantLock lock;
    /**
     * Set only at the end of onPrepared; once true, prepare turns into a seek.
     */
    private boolean isPrepared;
    /**
     * Set by the first init call and never cleared, so the wrapped period's prepare runs at most
     * once.
     */
    private boolean isPreparing;
    private MediaSource.MediaPeriodId mediaPeriodId;
    /**
     * Position requested before preparation finished. Null means no seek is owed when onPrepared
     * runs.
     */
    private Long pendingPositionUs;

    public DeferredMediaPeriod(MediaPeriod source, DelegatingAllocator allocator, MediaSource.MediaPeriodId id, Function1<? super MediaPeriod, Unit> onPrepared, Function0<Unit> onContinueLoading, Function1<? super ExoTrackSelection[], Unit> onTracksSelected) {
        this.source = source;
        this.allocator = allocator;
        this.id = id;
        this.onPreparedCallback = onPrepared;
        this.onContinueLoadingCallback = onContinueLoading;
        this.onTracksSelectedCallback = onTracksSelected;
        this.prepareCallback = new DeferredPrepareCallback(this);
        this.lock = new ReentrantLock();
    }

    /**
     * Starts preparing the wrapped period with this object as its callback, so completion arrives
     * at onPrepared. Later calls do nothing, whatever position they pass.
     */
    public final void init(long startPositionUs) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (!(this.isPreparing)) {
                this.isPreparing = true;
                getSource().prepare(this, startPositionUs);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public MediaPeriod getSource() {
        return this.source;
    }

    @Override
    public MediaPeriod getInnerSource() {
        return MediaSourceProvider.MediaSourceUnwrapper.unwrap(this);
    }

    public final MediaSource.MediaPeriodId getPeriodId() {
        return this.id;
    }

    // Starts preparation, using position 0 when bit 0 of the mask is set.
    public static void initWithDefaults(DeferredMediaPeriod deferredMediaPeriod, long positionUs, int mask, Object marker) {
        if ((mask & 1) != 0) {
            positionUs = 0;
        }
        deferredMediaPeriod.init(positionUs);
    }

    @Override
    public boolean continueLoading(LoadingInfo loadingInfo) {
        return this.source.continueLoading(loadingInfo);
    }

    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe) {
        this.source.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        return this.source.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public long getBufferStartPositionUs() {
        return this.source.getBufferStartPositionUs();
    }

    @Override
    public long getBufferedPositionUs() {
        return this.source.getBufferedPositionUs();
    }

    @Override
    public long getNextLoadPositionUs() {
        return this.source.getNextLoadPositionUs();
    }

    @Override
    public List<StreamKey> getStreamKeys(List<ExoTrackSelection> list) {
        // No stream keys are reported for this period, whatever the selections are.
        return Collections.emptyList();
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return this.source.getTrackGroups();
    }

    @Override
    public boolean isLoading() {
        return this.source.isLoading();
    }

    @Override
    public void maybeThrowPrepareError() throws java.io.IOException {
        this.source.maybeThrowPrepareError();
    }

    @Override
    public void onContinueLoadingRequested(MediaPeriod source) {
        // The outward hook runs first, then prepareCallback stores or forwards the event. This
        // path takes no lock.
        this.onContinueLoadingCallback.invoke();
        this.prepareCallback.onContinueLoadingRequested(source);
    }

    @Override
    public void onPrepared(MediaPeriod source) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // The outward hook receives the wrapped period, while prepareCallback forwards this
            // wrapper to the player's callback.
            this.onPreparedCallback.invoke(getSource());
            this.prepareCallback.onPrepared(source);
            // Example: the player called prepare with 5_000_000 while preparation was still
            // running, so that position was stored; it is applied here with seekToUs before the
            // period is marked prepared.
            if (this.pendingPositionUs != null) {
                long pendingPosition = this.pendingPositionUs.longValue();
                seekToUs(pendingPosition);
            }
            this.pendingPositionUs = null;
            // The period is marked prepared only after the pending seek, so a prepare call waiting
            // on the lock sees the final state and seeks directly.
            this.isPrepared = true;
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void prepare(MediaPeriod.Callback callback, long positionUs) {
        ReentrantLock lock = this.lock;
        lock.lock();
        Long l = null;
        try {
            // Three cases. If the period is already prepared, the request becomes a seek. If
            // preparation has not started, it begins here at positionUs. If it is still preparing,
            // the position is kept for onPrepared.
            if (this.isPrepared) {
                seekToUs(positionUs);
            } else if (!(this.isPreparing)) {
                init(positionUs);
            } else {
                l = Long.valueOf(positionUs);
            }
            // The pending position is cleared in the first two cases, which also drops any
            // position stored by initializePeriod.
            this.pendingPositionUs = l;
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
        // The callback is registered outside the lock. If preparation or a continue-loading
        // request already happened, it receives those events immediately.
        this.prepareCallback.setCallback(callback);
    }

    @Override
    public long readDiscontinuity() {
        return this.source.readDiscontinuity();
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        this.source.reevaluateBuffer(positionUs);
    }

    @Override
    public long seekToUs(long positionUs) {
        return this.source.seekToUs(positionUs);
    }

    @Override
    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Tracks are selected on the wrapped period first, so the outward hook sees the selections
        // only after they are applied.
        long selectedResult = getSource().selectTracks(selections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
        this.onTracksSelectedCallback.invoke(selections);
        return selectedResult;
    }

    /**
     * Called when the player creates the period. It records the id, gives the player's allocator
     * to the DelegatingAllocator the wrapped period was created with, and stores the start
     * position as pending until prepare decides whether a seek is needed.
     */
    public final void initializePeriod(MediaSource.MediaPeriodId id, Allocator allocator, long positionUs) {
        this.mediaPeriodId = id;
        this.allocator.setAllocator(allocator);
        this.pendingPositionUs = Long.valueOf(positionUs);
    }
}
