/*
 * Extends the media3 DefaultDrmSession with one override that decides whether a session may count
 * its keys as present without making a key request. Every constructor argument is passed to the
 * base session unchanged, so the two differ only in the answer this hook gives. Scheme matching
 * uses the same DrmSchemeUuids.schemeUuid() check as CustomMediaDrm. The marker compared against
 * comes from DrmSchemeTypes.keysPresentMarker().
 */
package com.bitmovin.player.core.drm3

import android.os.Looper
import androidx.media3.common.DrmInitData
import androidx.media3.exoplayer.drm.DefaultDrmSession
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.bitmovin.player.core.decoder.DrmSchemeUuids
import java.util.HashMap
import java.util.UUID
import unnamed.om7

internal class KeysPresentDrmSession(
    uuid: UUID,
    mediaDrm: ExoMediaDrm,
    provisioningManager: DefaultDrmSession.ProvisioningManager,
    releaseCallback: DefaultDrmSession.ReleaseCallback,
    schemeDatas: List<DrmInitData.SchemeData>?,
    mode: Int,
    playClearSamplesWithoutKeys: Boolean,
    isPlaceholderSession: Boolean,
    offlineLicenseKeySetId: ByteArray?,
    optionalKeyRequestParameters: HashMap<String, String>,
    callback: MediaDrmCallback,
    playbackLooper: Looper,
    loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
    playerId: om7
) : DefaultDrmSession(
    uuid,
    mediaDrm,
    provisioningManager,
    releaseCallback,
    schemeDatas,
    mode,
    playClearSamplesWithoutKeys,
    isPlaceholderSession,
    offlineLicenseKeySetId,
    optionalKeyRequestParameters,
    callback,
    playbackLooper,
    loadErrorHandlingPolicy,
    playerId
) {
    /**
     * A null keyStatus always yields false. Otherwise all three conditions must hold: state 1, the
     * matching scheme UUID, and one of the two field checks. For example, state 2 returns false
     * whatever keyStatus holds.
     */
    override fun bitmovinHasKeysWithoutKeyRequest(state: Int, uuid: UUID, keyStatus: ExoMediaDrm.a?): Boolean {
        // Only for state 1 and the matching scheme: type 3 or the marker value means no key request is needed.
        return keyStatus?.let {
            state == 1 && DrmSchemeUuids.schemeUuid() == uuid &&
                    (it.c == 3 || DrmSchemeTypes.keysPresentMarker() == it.a)
        } ?: false
    }
}
