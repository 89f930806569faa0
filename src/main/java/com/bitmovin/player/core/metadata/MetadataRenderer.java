/*
 * Metadata renderer that, on top of the base behaviour, remembers the mediaPeriodId of the current
 * stream. It passes each decoded Metadata, together with that id, to a Function2. onStreamChanged
 * must run before bitmovinOnMetadataDecoded can forward anything.
 */
package com.bitmovin.player.core.metadata;

import android.os.Looper;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.source.i;

import kotlin.jvm.functions.Function2;

import unnamed.BaseMetadataRenderer;
import unnamed.MetadataDecoderProvider;
import unnamed.MetadataListener;

// Forwards decoded metadata together with the media period it belongs to
public final class MetadataRenderer extends BaseMetadataRenderer {
    private final Function2 metadataListener;
    /**
     * Null until the first onStreamChanged; after that, it holds the id from the latest call.
     */
    private i.b currentPeriodId;

    public MetadataRenderer(MetadataListener metadataListener, Looper looper, MetadataDecoderProvider decoderFactory, boolean outputMetadataEarly, Function2 metaDecoderListener) {
        super(metadataListener, looper, decoderFactory, outputMetadataEarly);
        metadataListener.getClass();
        decoderFactory.getClass();

        this.metadataListener = metaDecoderListener;
    }

    public void bitmovinOnMetadataDecoded(Metadata metaData) {
        metaData.getClass();
        i.b periodId = currentPeriodId;
        // Metadata decoded before any stream is known, or while no listener is set, is dropped
        // without notice.
        if (periodId != null) {
            Function2 listener = metadataListener;
            if (listener != null) {
                listener.invoke(metaData, periodId);
            }
        }
    }

    @Override
    public void enableMayRenderStartOfStream() {
        // no-op method
    }

    public long getDurationToProgressUs(long positionUs, long elapsedRealtimeUs) {
        // A fixed 10000 microseconds (10 ms), whatever positions are passed in.
        return 10000L;
    }

    @Override
    public void onStreamChanged(androidx.media3.common.a[] formatArr, long startPositionUs, long offsetUs, i.b mediaPeriodId) {
        formatArr.getClass();
        mediaPeriodId.getClass();
        super.onStreamChanged(formatArr, startPositionUs, offsetUs, mediaPeriodId);
        // Stored only after the base class has handled the stream change.
        currentPeriodId = mediaPeriodId;
    }

    public void setPlaybackSpeed(float currentSpeed, float targetSpeed) {
        // no-op method
    }
}
