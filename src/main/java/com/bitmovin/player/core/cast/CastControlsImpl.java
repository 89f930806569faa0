/*
 * Cast controls that answer status queries straight from the BitmovinCastManager singleton and
 * push start and stop actions onto the injected Handler, so those actions run on the handler's
 * thread rather than the caller's.
 */
package com.bitmovin.player.core.cast;

import android.os.Handler;

import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.casting.BitmovinCastManager;
import com.bitmovin.player.core.events.EventEmitter2;

import unnamed.CastStopAction;

public final class CastControlsImpl implements CastControls {
    private final Handler handler;
    private final EventEmitter2 eventEmitter;

    public CastControlsImpl(Handler handler, EventEmitter2 eventEmitter) {
        handler.getClass();
        eventEmitter.getClass();
        this.handler = handler;
        this.eventEmitter = eventEmitter;
    }

    /**
     * Emits CastStart only when showDialog reports true; if no dialog is shown, nothing is
     * emitted.
     */
    private static final void emitCastStart(CastControlsImpl castControlsImpl) {
        castControlsImpl.getClass();
        if (BitmovinCastManager.getInstance().showDialog()) {
            castControlsImpl.eventEmitter.emit(new PlayerEvent.CastStart());
        }
    }

    public static void openCastDialog() {
        showCastDialog();
    }

    @Override
    public boolean isConnecting2() {
        return BitmovinCastManager.getInstance().isConnecting();
    }

    @Override
    public boolean isCastAvailable() {
        return BitmovinCastManager.getInstance().isCastAvailable();
    }

    @Override
    public boolean isCasting() {
        return BitmovinCastManager.getInstance().isConnected();
    }

    @Override
    public void castStop() {
        // CastStopAction is posted rather than run, so castStop returns before the stop happens.
        this.handler.post(new CastStopAction());
    }

    @Override
    public void castVideo() {
        this.handler.post(() -> {
            emitCastStart(this);
        });
    }

    /**
     * The result of showDialog is dropped, so unlike castVideo this path emits no CastStart.
     */
    private static final void showCastDialog() {
        BitmovinCastManager.getInstance().showDialog();
    }
}
