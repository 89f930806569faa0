/*
 * Listens for DRM session events and turns session manager errors into source warnings on the
 * event emitter. The other callbacks do nothing. Each error is classified by its type in a fixed
 * order and produces exactly one warning.
 */
package com.bitmovin.player.core.drm3;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeysExpiredException;
import androidx.media3.exoplayer.source.MediaSource;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.core.events.EventEmitter;


public final class DrmErrorReporter implements DrmSessionEventListener {

    private final EventEmitter eventEmitter;

    public DrmErrorReporter(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    /**
     * The keys loaded, removed and restored callbacks, and the session acquired and released
     * callbacks, are empty; only errors are reported.
     */
    @Override
    public void onDrmKeysLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onDrmKeysRemoved(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onDrmKeysRestored(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }

    @Override
    public void onDrmSessionAcquired(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
    }

    /**
     * Checks HTTP response failures first, then key expiry, then falls back to a general warning.
     * For example, a license server answering 403 with message "Forbidden" yields DrmRequestFailed
     * with "Network Error while getting DRM Licenses. ResponseCode: 403, ResponseMessage:
     * Forbidden". Only the exception itself is tested, not its cause, so a wrapped HTTP failure
     * lands in the general branch.
     */
    @Override
    public void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
        String message;
        if (error instanceof HttpDataSource.InvalidResponseCodeException) {
            this.eventEmitter.emit(new SourceEvent.Warning(SourceWarningCode.DrmRequestFailed, "Network Error while getting DRM Licenses. ResponseCode: " + ((HttpDataSource.InvalidResponseCodeException) error).responseCode + ", ResponseMessage: " + ((HttpDataSource.InvalidResponseCodeException) error).responseMessage));
            return;
        }
        if (error instanceof KeysExpiredException) {
            this.eventEmitter.emit(new SourceEvent.Warning(SourceWarningCode.DrmKeyExpired, "DRM Keys expired."));
            return;
        }
        // An ExoPlaybackException adds its errorCode; a code of 6000 gives "General DRM Error
        // (internal code 6000)". Any other exception gets the plain message.
        if (error instanceof ExoPlaybackException) {
            message = new StringBuilder("General DRM Error (internal code ").append(((ExoPlaybackException) error).errorCode).append(')').toString();
        } else {
            message = "General DRM Error";
        }
        this.eventEmitter.emit(new SourceEvent.Warning(SourceWarningCode.DrmGeneral, message));
    }

    @Override
    public void onDrmSessionReleased(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    }
}
