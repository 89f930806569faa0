/*
 * Applies properties from the player's DRM config to a FrameworkMediaDrm: the Nagra operator vault
 * as a byte array and the preferred Widevine security level as a string. A failure to set a
 * property is caught and reported through the supplied listener rather than thrown. The media DRM
 * object therefore remains usable by the caller even after a failed setting.
 */
package com.bitmovin.player.core.drm3;

import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import com.bitmovin.player.api.deficiency.SourceErrorCode;
import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.NagraConnectConfig;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.core.warning.SourceWarningListener;

import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

public abstract class DrmPropertyConfigurator {
    public static final void configureNagra(FrameworkMediaDrm mediaDrm, NagraConnectConfig config, Function2 errorListener) {
        setOperatorVault(mediaDrm, config, errorListener);
    }

    public static final void configureWidevine(FrameworkMediaDrm mediaDrm, WidevineConfig config, SourceWarningListener warningListener) {
        setSecurityLevel(mediaDrm, config, warningListener);
    }

    /**
     * Any exception inside the try is reported as DrmConfigurationFailed, including one from
     * reading or encoding the vault.
     */
    private static final void setOperatorVault(FrameworkMediaDrm mediaDrm, NagraConnectConfig nagraConnectConfig, Function2 function2) {
        try {
            byte[] bytes = nagraConnectConfig.getOperatorVault().getBytes(Charsets.UTF_8);
            mediaDrm.setPropertyByteArray("nagraOpVault", bytes);
        } catch (Exception unused) {
            function2.invoke(SourceErrorCode.DrmConfigurationFailed, "Failed to configure `nagraOpVault`.");
        }
    }

    private static final void setSecurityLevel(FrameworkMediaDrm mediaDrm, WidevineConfig widevineConfig, SourceWarningListener sourceWarningListener) {
        String preferredSecurityLevel = widevineConfig.getPreferredSecurityLevel();
        // A null preferred level sets nothing and emits no warning. A level the device rejects
        // triggers DrmSecurityLevelEnforcementFailed with the requested level in the message.
        if (preferredSecurityLevel != null) {
            try {
                mediaDrm.setPropertyString("securityLevel", preferredSecurityLevel);
            } catch (Exception unused) {
                sourceWarningListener.onSourceWarning(SourceWarningCode.DrmSecurityLevelEnforcementFailed, "It was not possible to set the DRM security level: " + preferredSecurityLevel);
            }
        }
    }
}
