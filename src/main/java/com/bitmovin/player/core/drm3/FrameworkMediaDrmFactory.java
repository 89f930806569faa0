/*
 * Builds a CustomMediaDrm for a DRM scheme UUID and turns construction exceptions into a returned
 * value instead of throwing. Callers therefore branch on the result rather than catching.
 */
package com.bitmovin.player.core.drm3;

import android.media.UnsupportedSchemeException;

import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import java.util.UUID;

import unnamed.Outcome;

public final class FrameworkMediaDrmFactory implements DrmCallbackFactory {
    // Returns the media DRM on success, or a failure wrapping an UnsupportedDrmException.
    @Override
    public Object createMediaDrm(UUID uuid) {
        Object result;
        try {
            result = new CustomMediaDrm(uuid);
        } catch (UnsupportedSchemeException e) {
            result = new Outcome.Failure(new UnsupportedDrmException(e));
        } catch (Exception e2) {
            result = new Outcome.Failure(new UnsupportedDrmException(e2));
        }
        return result;
    }
}
