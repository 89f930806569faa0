/*
 * Extends the Media3 DRM session manager so that the session-creation hook builds
 * KeysPresentDrmSession objects. The nested Builder reuses the parent builder's fields and the
 * caller's media DRM callback to call the constructor. The constructor forwards everything
 * unchanged to the parent. The bitmovinCreateDrmSession override then produces each session from
 * exactly the arguments it receives.
 */
package com.bitmovin.player.core.drm3;

import android.os.Looper;

import androidx.media3.exoplayer.drm.DefaultDrmSession;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import unnamed.EventDispatcher;

public final class BitmovinDrmSessionManager extends DefaultDrmSessionManager {

    public static final class Builder extends DefaultDrmSessionManager.Builder {
        @Override
        public DefaultDrmSessionManager build(MediaDrmCallback mediaDrmCallback) {
            // requireNonNull makes build throw NullPointerException at once if the UUID, media DRM
            // provider, key request parameters, clear-content track types or load error policy
            // were left null. The primitive fields multiSession, playClearSamplesWithoutKeys and
            // sessionKeepaliveMs are passed as they are.
            return new BitmovinDrmSessionManager(Objects.requireNonNull(uuid), Objects.requireNonNull(exoMediaDrmProvider), mediaDrmCallback, Objects.requireNonNull(keyRequestParameters), multiSession, Objects.requireNonNull(useDrmSessionsForClearContentTrackTypes), playClearSamplesWithoutKeys, Objects.requireNonNull(loadErrorHandlingPolicy), sessionKeepaliveMs);
        }
    }

    public BitmovinDrmSessionManager(UUID uuid, ExoMediaDrm.Provider mediaDrmProvider, MediaDrmCallback mediaDrmCallback, HashMap<String, String> keyRequestParameters, boolean multiSession, int[] useDrmSessionsForClearContentTrackTypes, boolean playClearSamplesWithoutKeys, LoadErrorHandlingPolicy loadErrorHandlingPolicy, long sessionKeepaliveMs) {
        super(uuid, mediaDrmProvider, mediaDrmCallback, keyRequestParameters, multiSession, useDrmSessionsForClearContentTrackTypes, playClearSamplesWithoutKeys, loadErrorHandlingPolicy, sessionKeepaliveMs);
    }

    /**
     * Passes every argument through in the same order. Because the List and HashMap parameters are
     * raw types, no element types are checked here.
     */
    @Override
    public KeysPresentDrmSession bitmovinCreateDrmSession(UUID uuid, ExoMediaDrm mediaDrm, DefaultDrmSession.ProvisioningManager provisioningManager, DefaultDrmSession.ReleaseCallback releaseCallback, List schemeDatas, int mode, boolean playClearSamplesWithoutKeys, boolean isPlaceHolderSession, byte[] initialDrmRequestData, HashMap keyRequestParameters, MediaDrmCallback mediaDrmCallback, Looper playbackLooper, LoadErrorHandlingPolicy loadErrorHandlingPolicy, EventDispatcher eventDispatcher) {
        return new KeysPresentDrmSession(uuid, mediaDrm, provisioningManager, releaseCallback, schemeDatas, mode, playClearSamplesWithoutKeys, isPlaceHolderSession, initialDrmRequestData, keyRequestParameters, mediaDrmCallback, playbackLooper, loadErrorHandlingPolicy, eventDispatcher);
    }
}
