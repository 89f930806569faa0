/*
 * Answers ClearKey key requests locally without any network exchange. A license JSON is built once
 * from the config, with a placeholder in each key id slot. Each request then fills in the key id
 * read from its data. Provisioning is not supported.
 */
package com.bitmovin.player.core.drm3;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;

import com.bitmovin.player.api.drm.ClearKeyConfig;

import java.util.UUID;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ClearKeyLicenseCallback implements MediaDrmCallback {

    private final String licenseTemplate;

    public ClearKeyLicenseCallback(ClearKeyConfig config) {
        // The placeholder string must match the one replaced in executeKeyRequest, or the key ids
        // are never filled in.
        this.licenseTemplate = ClearKeyLicenseFormatter.buildLicense(config, "{{BIT-PLACEHOLDER}}").toString();
    }

    @Override
    public MediaDrmCallback.Response executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) {
        // Replaces every occurrence of the placeholder, case-sensitively. If the request has no
        // "kids" field, extractKeyId returns "" and the slots are emptied.
        String license = StringsKt.replace(this.licenseTemplate, "{{BIT-PLACEHOLDER}}", ClearKeyLicenseFormatter.extractKeyId(request), false);
        byte[] bytes = license.getBytes(Charsets.UTF_8);
        return new MediaDrmCallback.Response(bytes);
    }

    @Override
    public MediaDrmCallback.Response executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) {
        // ClearKey needs no provisioning, so any provisioning request throws.
        throw new UnsupportedOperationException();
    }
}
