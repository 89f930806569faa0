/*
 * Chooses the extractor for an HLS chunk and then adds configured flags to it. Without custom
 * sniffing it uses the default factory's choice. With custom sniffing, sniffExtractor builds a
 * list of candidate file types, inferred from the format, the response headers and the URI,
 * followed by the default extractor order, and returns the first candidate whose extractor sniffs
 * the input. Either way, a host that is an ExtractorConfig is rebuilt with extractorFlags ORed
 * into its flags.
 */
package com.bitmovin.player.core.hls;

import android.net.Uri;

import androidx.media3.common.Format;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import unnamed.ChunkSourceFactory;
import unnamed.DefaultHlsExtractorFactory;
import unnamed.ExtractorConfig;
import unnamed.FileTypeDetector;
import unnamed.MediaExtractor;
import unnamed.PlayerId;
import unnamed.SeekInput;
import unnamed.TimestampAdjuster;

public final class SniffingExtractorFactory extends DefaultHlsExtractorFactory {
    private final boolean customSniffingEnabled;
    /**
     * ORed into the flags of ExtractorConfig hosts; hosts of other types are returned without
     * them.
     */
    private final int extractorFlags;

    public SniffingExtractorFactory(int i, boolean z) {
        this.extractorFlags = i;
        this.customSniffingEnabled = z;
    }

    private final void addFileType(List<Integer> list, int i) {
        DefaultHlsExtractorFactory.addFileTypeIfValidAndNotPresent(i, list);
    }

    @Override
    public ChunkSourceFactory createExtractor(Uri uri, Format format, List<Format> muxedCaptionFormats, TimestampAdjuster timestampAdjuster, Map<String, List<String>> responseHeaders, SeekInput extractorInput, PlayerId playerId) {
        ChunkSourceFactory chunkSourceFactory;
        if (uri == null) {
            throw new NullPointerException("uri");
        }
        if (format == null) {
            throw new NullPointerException("format");
        }
        if (timestampAdjuster == null) {
            throw new NullPointerException("timestampAdjuster");
        }
        if (responseHeaders == null) {
            throw new NullPointerException("responseHeaders");
        }
        if (extractorInput == null) {
            throw new NullPointerException("extractorInput");
        }
        if (playerId == null) {
            throw new NullPointerException("playerId");
        }
        if (this.customSniffingEnabled) {
            chunkSourceFactory = sniffExtractor(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, extractorInput);
        } else {
            chunkSourceFactory = super.createExtractor(uri, format, muxedCaptionFormats, timestampAdjuster, responseHeaders, extractorInput, playerId);
            if (chunkSourceFactory == null) {
                throw new NullPointerException("null cannot be cast to non-null type com.bitmovin.player.core.hls.ChunkSourceFactory");
            }
        }
        MediaExtractor mediaExtractor = chunkSourceFactory.host;
        // Extractor configs are recreated with the configured flags added.
        if (mediaExtractor instanceof ExtractorConfig) {
            MediaExtractor host = ExtractorFlags.withFlags((ExtractorConfig) mediaExtractor, this.extractorFlags);
            Format chunkFormat = chunkSourceFactory.format;
            TimestampAdjuster allocator = chunkSourceFactory.allocator;
            return new ChunkSourceFactory(host, chunkFormat, allocator);
        }
        return chunkSourceFactory;
    }

    public final ChunkSourceFactory sniffExtractor(Uri uri, Format format, List<Format> muxedCaptionFormats, TimestampAdjuster timestampAdjuster, Map<String, List<String>> responseHeaders, SeekInput extractorInput) {
        if (uri == null) {
            throw new NullPointerException("uri");
        }
        if (format == null) {
            throw new NullPointerException("format");
        }
        if (timestampAdjuster == null) {
            throw new NullPointerException("timestampAdjuster");
        }
        if (responseHeaders == null) {
            throw new NullPointerException("responseHeaders");
        }
        if (extractorInput == null) {
            throw new NullPointerException("extractorInput");
        }
        // The three detectors run independently; a result of -1 is treated below as no detection.
        int fromFormat = FileTypeDetector.fromFormat(format.n);
        int fromResponseHeaders = FileTypeDetector.fromResponseHeaders(responseHeaders);
        int fromUri = FileTypeDetector.fromUri(uri);
        // Candidate file types: the inferred ones first, then the default order.
        ArrayList arrayList = new ArrayList();
        // Order sets priority: format, then headers, then URI, then the default order, so an
        // inferred type is tried before the defaults.
        addFileType(arrayList, fromFormat);
        addFileType(arrayList, fromResponseHeaders);
        addFileType(arrayList, fromUri);
        int[] extractorOrder = DefaultHlsExtractorFactory.DEFAULT_EXTRACTOR_ORDER;
        if (extractorOrder == null) {
            throw new NullPointerException("extractorOrder");
        }
        for (int i : extractorOrder) {
            addFileType(arrayList, i);
        }
        Iterator it = ((Iterable) CollectionsKt.A(CollectionsKt.f0(arrayList)).a).iterator();
        MediaExtractor mediaExtractor = null;
        // Fallback file type used when no extractor sniffs the input successfully.
        if (fromFormat != -1) {
            fromUri = fromFormat;
        } else if (fromUri == -1) {
            fromUri = fromResponseHeaders != -1 ? fromResponseHeaders : 11;
        }
        // Peeking restarts from the beginning of the input before the first candidate is sniffed.
        extractorInput.resetPeekPosition();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            // A new extractor is created for each candidate, including ones that then fail to
            // sniff.
            MediaExtractor extractor = createExtractorByFileType(intValue, format, muxedCaptionFormats, timestampAdjuster);
            if (extractor == null) {
                throw new NullPointerException("null cannot be cast to non-null type com.bitmovin.player.core.hls.FlexibleSniffExtractor");
            }
            // The first extractor that sniffs the input wins, even if it is not of the fallback
            // type.
            if (DefaultHlsExtractorFactory.sniffQuietly(extractor, extractorInput)) {
                return new ChunkSourceFactory(extractor, format, timestampAdjuster);
            }
            // The extractor of the fallback type is remembered in case no candidate sniffs
            // successfully.
            if (intValue == fromUri) {
                mediaExtractor = extractor;
            }
        }
        // With no match, the fallback's extractor is used. If the fallback type was not among the
        // candidates, nothing was remembered and a NullPointerException is thrown.
        if (mediaExtractor != null) {
            return new ChunkSourceFactory(mediaExtractor, format, timestampAdjuster);
        }
        throw new NullPointerException("null cannot be cast to non-null type com.bitmovin.player.core.hls.FlexibleSniffExtractor");
    }
}
