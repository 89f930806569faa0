/*
 * Keeps one DeferredMediaPeriod per period uid, so a period can be created and start preparing
 * before the player requests it, and the player's createPeriod call then reuses it.
 * getOrCreatePeriod creates periods lazily, each with hooks that forward its events to
 * PeriodCallbacks. When a timeline is set while the previous one was missing or empty, and
 * prepareOnTimeline is true, period 0 starts preparing at position 0. releasePeriod hands the
 * inner period back to the media source and drops the cache entry, so a later request for that uid
 * builds a new wrapper.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.Allocator;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.CoroutineAssert;

public final class MediaPeriodManager {
    private final MediaSource mediaSource;
    private final PeriodCallbacks listener;
    private final boolean prepareOnTimeline;
    /**
     * Keyed by period uid, with insertion order kept by LinkedHashMap. It is accessed through the
     * synchronized methods, which lock on this object.
     */
    private final Map<Object, DeferredMediaPeriod> periods = new LinkedHashMap<>();
    /**
     * Last timeline passed to setTimeline. It is null until then, so getPeriodAt cannot find a
     * uid.
     */
    private Timeline timeline;

    public MediaPeriodManager(MediaSource mediaSource, PeriodCallbacks listener, boolean prepareOnTimeline) {
        this.mediaSource = mediaSource;
        this.listener = listener;
        this.prepareOnTimeline = prepareOnTimeline;
    }

    /**
     * The player's allocator and start position go to the cached wrapper, whether it was created
     * just now or earlier by prepareFirstPeriod.
     */
    public final synchronized void createPeriod(MediaSource.MediaPeriodId id, Allocator allocator, long startPositionUs) {
        Object periodUid = id.periodUid;
        getOrCreatePeriod(periodUid).initializePeriod(id, allocator, startPositionUs);
    }

    /**
     * Not synchronized itself; the cache access inside getOrCreatePeriod is.
     */
    public final DeferredMediaPeriod getPeriod(MediaSource.MediaPeriodId id) {
        Object periodUid = id.periodUid;
        return getOrCreatePeriod(periodUid);
    }

    public final synchronized void releasePeriod(MediaPeriod mediaPeriod) {
        // The media source gets back the inner period it created, not the wrapper. Removal uses
        // the uid kept by the wrapper, so a period that is not a DeferredMediaPeriod is released
        // but not removed from the map.
        this.mediaSource.releasePeriod(MediaPeriodFactory.unwrap(mediaPeriod));
        if (mediaPeriod instanceof DeferredMediaPeriod) {
            this.periods.remove(((DeferredMediaPeriod) mediaPeriod).getPeriodId().periodUid);
        }
    }

    public final void setTimeline(Timeline timeline) {
        Timeline oldTimeline = this.timeline;
        this.timeline = timeline;
        // Only a switch from no timeline or an empty one triggers preparation. For example, a
        // second update to a 1-period timeline does nothing here, because the previous timeline
        // already had 1 period.
        if (oldTimeline == null || oldTimeline.getPeriodCount() == 0) {
            prepareFirstPeriod();
        }
    }

    private final DeferredMediaPeriod getPeriodAt(int periodIndex) {
        Timeline timeline = this.timeline;
        if (timeline != null) {
            // Period 0's uid in the current timeline selects or creates the cached wrapper.
            Object uid = timeline.getUidOfPeriod(periodIndex);
            return getOrCreatePeriod(uid);
        }
        // Without a timeline no uid exists; CoroutineAssert.fail is called and null is returned,
        // so setTimeline must run before this method.
        CoroutineAssert.fail("Can not create a period for index, if no timeline is known");
        return null;
    }

    private final synchronized void prepareFirstPeriod() {
        if (this.prepareOnTimeline) {
            // Mask 1 forces position 0 regardless of the value passed. init starts the wrapped
            // period's preparation, and the player's later prepare call turns into a seek or a
            // pending position.
            DeferredMediaPeriod.initWithDefaults(getPeriodAt(0), 0L, 1, null);
            return;
        }
    }

    private final synchronized DeferredMediaPeriod getOrCreatePeriod(Object uid) {
        DeferredMediaPeriod period;
        period = this.periods.get(uid);
        if (period == null) {
            // Each new period gets its own three hooks; the prepared and tracks-selected hooks
            // carry its uid.
            PreparedCallback onPrepared = new PreparedCallback(this, uid);
            // Passed as the continue-loading hook, so each continue-loading request of this period
            // ends up in listener.onAllPeriodsReleased.
            ReleasedCallback onContinueLoading = new ReleasedCallback(this);
            TracksSelectedCallback onTracksSelected = new TracksSelectedCallback(this, uid);
            DeferredMediaPeriod createdPeriod = MediaPeriodFactory.createMediaPeriod(this.mediaSource, uid, onPrepared, onContinueLoading, onTracksSelected);
            this.periods.put(uid, createdPeriod);
            period = createdPeriod;
        }
        return period;
    }

    /**
     * Adapts the Kotlin Function1 used by DeferredMediaPeriod to PeriodCallbacks.onPeriodPrepared
     * for one uid.
     */
    static final class PreparedCallback extends Lambda implements Function1 {
        private final Object uid;
        private final MediaPeriodManager manager;

        PreparedCallback(MediaPeriodManager manager, Object uid) {
            super(1);
            this.manager = manager;
            this.uid = uid;
        }

        public final void invoke(MediaPeriod mediaPeriod) {
            this.manager.listener.onPeriodPrepared(this.uid, mediaPeriod);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((MediaPeriod) obj);
            return Unit.INSTANCE;
        }
    }

    static final class ReleasedCallback extends Lambda implements Function0 {
        private final MediaPeriodManager manager;

        ReleasedCallback(MediaPeriodManager manager) {
            super(0);
            this.manager = manager;
        }

        public final void handle() {
            this.manager.listener.onAllPeriodsReleased();
        }

        @Override
        public Object invoke() {
            handle();
            return Unit.INSTANCE;
        }
    }

    static final class TracksSelectedCallback extends Lambda implements Function1 {
        private final Object uid;
        private final MediaPeriodManager manager;

        TracksSelectedCallback(MediaPeriodManager manager, Object uid) {
            super(1);
            this.manager = manager;
            this.uid = uid;
        }

        public final void invoke(ExoTrackSelection[] trackSelections) {
            this.manager.listener.onPeriodTracksSelected(this.uid, trackSelections);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((ExoTrackSelection[]) obj);
            return Unit.INSTANCE;
        }
    }
}
