/*
 * Audio renderer that reports decoder initialisation fallbacks to RendererEvents and lets a
 * supplied callback reorder the audio codec candidates. The constructor stores both collaborators
 * after the base constructor has run. onFallbackOnCodecErrorBitmovin and
 * overrideCodecInfosPriorityBitmovin then use them.
 */
package com.bitmovin.player.core.codec;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import com.bitmovin.player.api.media.MediaType;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class FallbackAudioRenderer extends androidx.media3.exoplayer.audio.d {
    private final Function2 codecInfoOverride;
    private final RendererEvents eventListener;

    public FallbackAudioRenderer(Context context, androidx.media3.exoplayer.mediacodec.c.b adapterFactory, androidx.media3.exoplayer.mediacodec.f codecSelector, boolean enableFallback, Handler handler, androidx.media3.exoplayer.audio.a audioListener, AudioSink audioSink, RendererEvents reloadTokenJob, Function2 codecInfoOverride) {
        super(context, adapterFactory, codecSelector, enableFallback, handler, audioListener, audioSink);
        context.getClass();
        adapterFactory.getClass();
        codecSelector.getClass();
        audioSink.getClass();
        reloadTokenJob.getClass();
        codecInfoOverride.getClass();

        this.eventListener = reloadTokenJob;
        this.codecInfoOverride = codecInfoOverride;
    }

    /**
     * The empty body replaces the superclass implementation, so a call here does nothing.
     */
    @Override
    public void enableMayRenderStartOfStream() {
        // Intentionally empty.
    }

    public void onFallbackOnCodecErrorBitmovin(androidx.media3.exoplayer.mediacodec.d codecInfo, MediaCodecRenderer.DecoderInitializationException e, androidx.media3.exoplayer.mediacodec.d fallbackCodecInfo) {
        codecInfo.getClass();
        e.getClass();

        String message = e.getMessage();

        // An event is sent only when a fallback codec exists; with null, nothing is reported. The
        // event is tagged with this renderer's getTrackType().
        if (fallbackCodecInfo != null) {
            this.eventListener.onRendererEvent(
                    getTrackType(),
                    new RendererEvent.DecoderInitFallback(codecInfo, e, fallbackCodecInfo)
            );
        }
    }

    @Override
    // Lets the configured callback reorder the audio codec candidates
    public List overrideCodecInfosPriorityBitmovin(List list) {
        // The callback's result is cast to List, so a callback that returns another type throws
        // ClassCastException here.
        list.getClass();
        return (List) codecInfoOverride.invoke(MediaType.Audio, list);
    }
}
