/*
 * Wraps one extractor so it can be supplied where an extractor factory is expected. Every
 * createExtractors call, with or without URI and headers, returns a new one-element array holding
 * that same instance, so all users share it. The text transcoding and subtitle parser settings are
 * ignored and simply return this.
 */
package com.bitmovin.player.core.mediasource;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import unnamed.ExtractorsFactory3;
import unnamed.MediaConstants;
import unnamed.MediaExtractor;

final class SingleExtractorFactory implements ExtractorsFactory3 {
    private final MediaExtractor extractor;

    public SingleExtractorFactory(MediaExtractor extractor) {
        if (extractor == null) {
            throw new NullPointerException("extractor");
        }
        this.extractor = extractor;
    }

    @Override
    public MediaExtractor[] createExtractors() {
        return new MediaExtractor[]{this.extractor};
    }

    @Override
    @Deprecated
    public ExtractorsFactory3 experimentalSetTextTrackTranscodingEnabled(boolean z) {
        return this;
    }

    @Override
    public ExtractorsFactory3 setSubtitleParserFactory(MediaConstants.SubtitleParserFactory subtitleParserFactory) {
        return this;
    }

    @Override
    public MediaExtractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        return createExtractors();
    }
}
