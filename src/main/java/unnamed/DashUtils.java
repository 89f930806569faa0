/*
 * Helpers for DASH representation metadata: picking the first representation of a track type in a
 * period, building a data spec for a ranged URI, and loading initialization and index ranges into
 * a MediaChunkExtractor. loadFormat ties these together. It creates an extractor suited to the
 * container, loads the initialization range through it, releases it, and returns the first sample
 * format the extractor recorded.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DashUtils {
    public static DataSpecInfo createDataSpec(DashRepresentation representation, String str, RangedUri rangedUri, int flags, ImmutableMap immutableMap) {
        Map map = Collections.EMPTY_MAP;
        Uri uri = UriResolver.resolve(str, rangedUri.referenceUri);
        String cacheKey = representation.getCacheKey();
        // When the representation has no cache key, the key is the range resolved against the
        // first base URL rather than str. The key therefore stays the same whichever base URL str
        // came from.
        String key = cacheKey == null ? UriResolver.resolve(representation.baseUrls.get(0).url, rangedUri.referenceUri).toString() : cacheKey;
        VastXmlParser2.checkNotNull(uri, "The uri must be set.");
        // Method code 1, no body, position 0, with the byte range start and length taken from
        // rangedUri.
        return new DataSpecInfo(uri, 1, null, 0L, rangedUri.start, rangedUri.length, key, flags, immutableMap);
    }

    /**
     * Returns the first representation of the first adaptation set whose type matches. It returns
     * null when no set matches or that set is empty; later sets of the same type are not
     * consulted.
     */
    public static DashRepresentation getFirstRepresentation(DashPeriod period, int type) {
        List list = period.adaptationSets;
        int size = list.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                // -1 marks "no matching set" for the check below.
                index = -1;
                break;
            }
            if (((DashAdaptationSet) list.get(index)).type == type) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return null;
        }
        List representations = ((DashAdaptationSet) period.adaptationSets.get(index)).representations;
        if (representations.isEmpty()) {
            return null;
        }
        return (DashRepresentation) representations.get(0);
    }

    public static void loadInitialization(MediaChunkExtractor extractor, androidx.media3.datasource.a dataSource, DashRepresentation representation, boolean loadIndex) {
        RangedUri rangedUri = representation.getInitializationUri();
        // Throws NullPointerException when the representation has no initialization URI.
        rangedUri.getClass();
        // With loadIndex set, a missing index URI means nothing is loaded, not even the
        // initialization range.
        if (loadIndex) {
            RangedUri indexUri = representation.getIndexUri();
            if (indexUri == null) {
                return;
            }
            String str = representation.baseUrls.get(0).url;
            // If merge returns a range, one request covers both. If it returns null,
            // initialization loads first and the index second.
            RangedUri rangedUriMerge = rangedUri.merge(indexUri, str);
            if (rangedUriMerge == null) {
                loadInitSegment(dataSource, representation, extractor, rangedUri);
                rangedUri = indexUri;
            } else {
                rangedUri = rangedUriMerge;
            }
        }
        loadInitSegment(dataSource, representation, extractor, rangedUri);
    }

    public static void loadInitSegment(androidx.media3.datasource.a dataSource, DashRepresentation representation, MediaChunkExtractor extractor, RangedUri rangedUri) {
        String str = representation.baseUrls.get(0).url;
        // Always resolves against the first base URL, with flags 0 and an empty header map.
        DataSpecInfo dataSpec = createDataSpec(representation, str, rangedUri, 0, ImmutableMap.of());
        new ChunkLoadTask(dataSource, dataSpec, representation.format, 0, null, extractor).load();
    }

    public static androidx.media3.common.a loadFormat(androidx.media3.datasource.a dataSource, int trackType, DashRepresentation representation) {
        // Without an initialization URI there is nothing to read a format from, so null is
        // returned before any extractor is created.
        if (representation.getInitializationUri() == null) {
            return null;
        }
        MediaChunkExtractor extractor = createChunkExtractor(trackType, representation.format);
        try {
            // loadIndex false reads only the initialization range.
            loadInitialization(extractor, dataSource, representation, false);
        } finally {
            // Released even if loading throws. sampleFormats is read after the release.
            extractor.release();
        }
        androidx.media3.common.a[] formats = extractor.sampleFormats;
        VastXmlParser2.requireNonNullValue(formats);
        // Only the first format is returned, even when several were recorded.
        return formats[0];
    }

    public static MediaChunkExtractor createChunkExtractor(int trackType, androidx.media3.common.a format) {
        String str = format.m;
        // MIME types starting with video/webm or audio/webm get WebmMediaExtractor. A null or any
        // other type gets DefaultMediaExtractor with its flag 32.
        MediaExtractor extractor = (str == null || (!str.startsWith("video/webm") && !str.startsWith("audio/webm"))) ? new DefaultMediaExtractor(32, MediaConstants.Settings.DEFAULT) : new WebmMediaExtractor(2, MediaConstants.Settings.DEFAULT);
        return new MediaChunkExtractor(extractor, trackType, format);
    }
}
