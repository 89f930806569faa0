/*
 * Extends the stock load control so its buffer thresholds can be read and changed in seconds at
 * run time, loading can be switched off with a flag, and the loading state of tracked players can
 * be reset. The lifecycle callbacks that carry a player id keep loadingPlayers in step. onPrepared
 * replaces the set with the result of pp8.h. onStopped and onReleased replace it with the result
 * of pp8.e. resetLoadingPlayers walks that set, so the players it reaches depend on this sequence
 * of callbacks. The remaining deprecated overloads pass straight through to the parent or to a
 * sibling overload.
 */
package com.bitmovin.player.core.decoder;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.source.MediaSource;

import com.bitmovin.player.core.playback.NullSafeEquals;
import com.bitmovin.player.core.playback.TimeConverter;

import java.util.Iterator;
import java.util.Set;

import unnamed.ah2;
import unnamed.bl9;
import unnamed.cc3;
import unnamed.om7;
import unnamed.pp8;
import unnamed.rk3;
import unnamed.rn9;

public class BufferingLoadControl extends DefaultLoadControl {
    /**
     * The lifecycle callbacks reassign this set as a whole rather than editing it in place. It
     * starts as cc3.h.
     */
    private Set loadingPlayers;
    /**
     * When false, shouldContinueLoading reports false whatever the buffer holds. It starts as
     * true.
     */
    private boolean continueLoadingEnabled;

    public BufferingLoadControl() {
        // The arguments follow the parent constructor's order, in milliseconds: 50 s minimum and
        // maximum buffer, 2.5 s buffered before playback starts and 5 s after a rebuffer. Then
        // come -1 to leave the byte target unset, true to prefer time thresholds over size, 0 for
        // no back buffer, and false for no keyframe retention.
        super(new ah2(), 50000, 50000, 2500, 5000, -1, true, 0, false);
        this.loadingPlayers = cc3.h;
        this.continueLoadingEnabled = true;
    }

    /**
     * Reads the parent's microsecond field and converts it for callers of the seconds-based API.
     */
    public final double getBackBufferDurationSeconds() {
        return NullSafeEquals.microsecondsToSeconds(backBufferDurationUs);
    }

    public final double getMaxBufferSeconds() {
        return NullSafeEquals.microsecondsToSeconds(maxBufferUs);
    }

    /**
     * Calls resetPlayerLoadingState for each id currently in loadingPlayers. With an empty set it
     * does nothing.
     */
    public final void resetLoadingPlayers() {
        Iterator iterator = loadingPlayers.iterator();
        while (iterator.hasNext()) {
            resetPlayerLoadingState((om7) iterator.next());
        }
    }

    /**
     * Each seconds setter converts its value to microseconds and overwrites the parent's field
     * directly, so the next decision that reads the field uses it. No range check is made here.
     */
    public final void setBackBufferDurationSeconds(double seconds) {
        backBufferDurationUs = TimeConverter.secondsToMicroseconds(seconds);
    }

    public final void setBufferForPlaybackSeconds(double seconds) {
        bufferForPlaybackUs = TimeConverter.secondsToMicroseconds(seconds);
    }

    public final void setBufferForPlaybackAfterRebufferSeconds(double seconds) {
        bufferForPlaybackAfterRebufferUs = TimeConverter.secondsToMicroseconds(seconds);
    }

    /**
     * Takes effect on the next shouldContinueLoading call.
     */
    public final void setContinueLoadingEnabled(boolean enabled) {
        this.continueLoadingEnabled = enabled;
    }

    public final void setMaxBufferSeconds(double seconds) {
        maxBufferUs = TimeConverter.secondsToMicroseconds(seconds);
    }

    public final void setMinBufferSeconds(double seconds) {
        minBufferUs = TimeConverter.secondsToMicroseconds(seconds);
    }

    @Override
    @Deprecated
    public long getBackBufferDurationUs() {
        return super.getBackBufferDurationUs();
    }

    @Override
    public void onPrepared(om7 playerId) {
        super.onPrepared(playerId);
        // The set is updated only after the parent has handled preparation.
        loadingPlayers = pp8.h(loadingPlayers, playerId);
    }

    @Override
    public void onReleased(om7 playerId) {
        // Here the set is updated before the parent handles the release, the reverse of the order
        // in onPrepared; onStopped does the same.
        loadingPlayers = pp8.e(loadingPlayers, playerId);
        super.onReleased(playerId);
    }

    @Override
    public void onStopped(om7 playerId) {
        loadingPlayers = pp8.e(loadingPlayers, playerId);
        super.onStopped(playerId);
    }

    /**
     * Drops the player id and forwards to the five-argument overload. That overload forwards to
     * the three-argument one, which calls the parent.
     */
    @Deprecated
    public void onTracksSelected(om7 playerId, bl9 timeline, MediaSource.MediaPeriodId mediaPeriodId, Renderer[] renderers, rn9 trackGroups, rk3[] trackSelections) {
        onTracksSelected(timeline, mediaPeriodId, renderers, trackGroups, trackSelections);
    }

    @Override
    @Deprecated
    public boolean retainBackBufferFromKeyframe() {
        return super.retainBackBufferFromKeyframe();
    }

    @Override
    public boolean shouldContinueLoading(LoadControl.Parameters parameters) {
        // Short-circuits: when the flag is false, the parent's check is not evaluated at all.
        return this.continueLoadingEnabled && super.shouldContinueLoading(parameters);
    }

    @Override
    @Deprecated
    public boolean shouldStartPlayback(bl9 timeline, MediaSource.MediaPeriodId mediaPeriodId, long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        // Drops the timeline and period id and forwards to this class's four-argument overload,
        // which calls the parent.
        return shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
    }

    @Override
    @Deprecated
    public void onTracksSelected(Renderer[] renderers, rn9 trackGroups, rk3[] trackSelections) {
        super.onTracksSelected(renderers, trackGroups, trackSelections);
    }

    @Override
    @Deprecated
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        return super.shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs);
    }

    @Override
    @Deprecated
    public void onTracksSelected(bl9 timeline, MediaSource.MediaPeriodId mediaPeriodId, Renderer[] renderers, rn9 trackGroups, rk3[] trackSelections) {
        onTracksSelected(renderers, trackGroups, trackSelections);
    }

    @Override
    @Deprecated
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    @Deprecated
    public void onReleased() {
        super.onReleased();
    }

    @Override
    @Deprecated
    public void onStopped() {
        super.onStopped();
    }

    @Override
    @Deprecated
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        return super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed);
    }
}
