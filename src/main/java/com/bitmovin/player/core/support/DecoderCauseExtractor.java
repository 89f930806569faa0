/*
 * A single-argument Kotlin function that maps a decoder initialization exception to its
 * fallbackDecoderInitializationException. ErrorMapper passes INSTANCE to SequenceGenerator so that
 * it can walk a chain of fallbacks.
 */
package com.bitmovin.player.core.support;

import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class DecoderCauseExtractor extends Lambda<MediaCodecRenderer.DecoderInitializationException> implements Function1<MediaCodecRenderer.DecoderInitializationException, MediaCodecRenderer.DecoderInitializationException> {

    public static final DecoderCauseExtractor INSTANCE = new DecoderCauseExtractor();

    public DecoderCauseExtractor() {
        super(1);
    }

    public final MediaCodecRenderer.DecoderInitializationException getCause(MediaCodecRenderer.DecoderInitializationException cause) {
        // Calling getClass on a null argument throws NullPointerException, so a null input fails
        // at this point.
        cause.getClass();
        return cause.fallbackDecoderInitializationException;
    }

    @Override
    public MediaCodecRenderer.DecoderInitializationException invoke(MediaCodecRenderer.DecoderInitializationException exception) {
        return getCause(exception);
    }
}
