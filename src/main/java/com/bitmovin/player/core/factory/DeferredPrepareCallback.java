/*
 * Buffers the two MediaPeriod.Callback events as flags until setCallback is called, then replays
 * them and forwards later events directly. Forwarded events always name the period given at
 * construction, not the source argument, so the receiver sees the wrapper.
 */
package com.bitmovin.player.core.factory;

import androidx.media3.exoplayer.source.MediaPeriod;

/**
 * Remembers prepare and continue-loading events until a callback is set and then forwards them.
 */
public final class DeferredPrepareCallback implements MediaPeriod.Callback {
    private final MediaPeriod mediaPeriod;
    private MediaPeriod.Callback callback;
    private boolean isPrepared;
    private boolean isContinueLoadingRequested;
    private boolean isCallbackSet;

    public DeferredPrepareCallback(MediaPeriod mediaPeriod) {
        this.mediaPeriod = mediaPeriod;
    }

    /**
     * Replays prepared before continue-loading. The flags are never cleared, so each callback set
     * here gets both events again. Several continue-loading requests before registration collapse
     * into one replay.
     */
    public final void setCallback(MediaPeriod.Callback callback) {
        this.callback = callback;
        if (this.isPrepared) {
            callback.onPrepared(this.mediaPeriod);
        }
        if (this.isContinueLoadingRequested) {
            callback.onContinueLoadingRequested(this.mediaPeriod);
        }
        this.isCallbackSet = true;
    }

    @Override
    public void onContinueLoadingRequested(MediaPeriod source) {
        this.isContinueLoadingRequested = true;
        if (this.isCallbackSet) {
            MediaPeriod.Callback callback = this.callback;
            if (callback != null) {
                callback.onContinueLoadingRequested(this.mediaPeriod);
            }
        }
    }

    @Override
    public void onPrepared(MediaPeriod source) {
        this.isPrepared = true;
        if (this.isCallbackSet) {
            MediaPeriod.Callback callback = this.callback;
            if (callback != null) {
                callback.onPrepared(this.mediaPeriod);
            }
        }
    }
}
