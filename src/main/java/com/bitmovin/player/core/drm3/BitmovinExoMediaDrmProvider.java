/*
 * Supplies the ExoMediaDrm for a DRM scheme UUID. It asks the injected factory for a media DRM and
 * falls back to a DummyExoMediaDrm when creation fails. Otherwise it applies properties from the
 * DrmConfig that depend on the scheme before returning the media DRM. Problems go to the source
 * event sink: a failed creation and a failed Widevine property become warnings, while a failed
 * Nagra property becomes an error event.
 */
package com.bitmovin.player.core.drm3;

import androidx.media3.exoplayer.drm.DummyExoMediaDrm;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import com.bitmovin.player.api.deficiency.SourceErrorCode;
import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.drm.DrmConfig;
import com.bitmovin.player.api.drm.NagraConnectConfig;
import com.bitmovin.player.api.drm.WidevineConfig;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.core.listener.SourceEventSink;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.Outcome;

public final class BitmovinExoMediaDrmProvider implements ExoMediaDrm.Provider {

    private final SourceEventSink eventSink;
    private final DrmConfig drmConfig;
    private final DrmCallbackFactory mediaDrmFactory;

    public BitmovinExoMediaDrmProvider(SourceEventSink eventSink, DrmConfig drmConfig, DrmCallbackFactory mediaDrmProvider) {
        this.eventSink = eventSink;
        this.drmConfig = drmConfig;
        this.mediaDrmFactory = mediaDrmProvider;
    }

    /**
     * Static helper that takes the provider explicitly; the Widevine warning listener below routes
     * through it.
     */
    private static final void emitWarning(BitmovinExoMediaDrmProvider provider, SourceWarningCode code, String message) {
        provider.eventSink.emit(new SourceEvent.Warning(code, message));
    }

    @Override
    public ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        // The factory returns either the media DRM itself or an Outcome failure, and
        // exceptionOrNull is what tells the two apart.
        Object result = this.mediaDrmFactory.createMediaDrm(uuid);
        if (Outcome.exceptionOrNull(result) != null) {
            this.eventSink.emit(new SourceEvent.Warning(SourceWarningCode.General, "Failed to instantiate a FrameworkMediaDrm for uuid: " + uuid));
            // Returning a DummyExoMediaDrm means acquire does not throw here; the warning above is
            // the only trace of the failure.
            return new DummyExoMediaDrm();
        }
        // A success result that is not a FrameworkMediaDrm would make this cast throw
        // ClassCastException.
        FrameworkMediaDrm frameworkMediaDrm = (FrameworkMediaDrm) result;
        DrmConfig drmConfig = this.drmConfig;
        // Only Widevine and Nagra configs get extra properties; any other config type gets the
        // media DRM back without changes.
        if (drmConfig instanceof WidevineConfig) {
            DrmPropertyConfigurator.configureWidevine(frameworkMediaDrm, (WidevineConfig) drmConfig, (code, message) -> emitWarning(this, code, message));
        } else if (drmConfig instanceof NagraConnectConfig) {
            // Unlike the Widevine path, a Nagra configuration failure is raised as a
            // SourceEvent.Error rather than a warning.
            DrmPropertyConfigurator.configureNagra(frameworkMediaDrm, (NagraConnectConfig) drmConfig, (Function2<SourceErrorCode, String, Unit>) (code, message) -> {
                this.eventSink.emit(new SourceEvent.Error(code, message, null, 4, null));
                return Unit.INSTANCE;
            });
        }
        return frameworkMediaDrm;
    }
}
