/*
 * Wraps another subtitle decoder factory so that TTML samples are parsed by a CueParser built from
 * the given Function0, while every other format goes to the delegate. The three methods apply the
 * same mime-type test, so a TTML format is created, reported as supported, and given a replacement
 * behavior without consulting the delegate at all.
 */
package com.bitmovin.player.core.subtitle;

import androidx.media3.common.Format;

import com.bitmovin.player.core.subtitle2.CueParser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.MediaConstants;

public final class TtmlAwareDecoderFactory implements MediaConstants.DecoderFactory {
    private final MediaConstants.DecoderFactory delegateFactory;
    /**
     * Passed unchanged to each new CueParser and never invoked in this class.
     */
    private final Function0 cueParserArgument;

    public TtmlAwareDecoderFactory(MediaConstants.DecoderFactory decoderFactory, Function0 function0) {
        Intrinsics.checkNotNullParameter(decoderFactory, "");
        Intrinsics.checkNotNullParameter(function0, "");
        this.delegateFactory = decoderFactory;
        this.cueParserArgument = function0;
    }

    // TTML is handled by the player's own parser, every other format by the delegate.
    @Override // unnamed.MediaConstants.DecoderFactory
    public MediaConstants create(Format format) {
        Intrinsics.checkNotNullParameter(format, "");
        String mimeType = format.sampleMimeType;
        // The hashCode comparison is a quick pre-test before equals. A null mime type goes to the
        // delegate. Each call for TTML creates a new CueParser.
        MediaConstants parser = (mimeType == null || mimeType.hashCode() != 1693976202 || !mimeType.equals("application/ttml+xml")) ? this.delegateFactory.create(format) : new CueParser(this.cueParserArgument);
        // If the delegate returns null, creation fails here instead of returning null.
        Intrinsics.checkNotNullExpressionValue(parser, "");
        return parser;
    }

    @Override
    public int getCueReplacementBehavior(Format format) {
        Intrinsics.checkNotNullParameter(format, "");
        String mimeType = format.sampleMimeType;
        // TTML always gets the fixed replace behavior here, and the delegate is not asked.
        return (mimeType == null || mimeType.hashCode() != 1693976202 || !mimeType.equals("application/ttml+xml")) ? this.delegateFactory.getCueReplacementBehavior(format) : Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
    }

    @Override
    public boolean supportsFormat(Format format) {
        Intrinsics.checkNotNullParameter(format, "");
        String mimeType = format.sampleMimeType;
        // TTML is always reported as supported, whatever the delegate would answer.
        return (mimeType == null || mimeType.hashCode() != 1693976202 || !mimeType.equals("application/ttml+xml")) ? this.delegateFactory.supportsFormat(format) : true;
    }
}
