/*
 * Downloads a Smooth Streaming presentation by giving SegmentDownloader a manifest request and an
 * SsManifestParser. Before the base class sees the request, the URI may be extended to point at
 * the Manifest document. createSegments then lists segments for every stream element, built from
 * each element's arrays.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

public class SmoothStreamingDownloader extends SegmentDownloader<androidx.media3.exoplayer.smoothstreaming.manifest.a> {
    public SmoothStreamingDownloader(DataSourceFactory dataSourceFactory, androidx.media3.datasource.cache.a.a_2 cacheFactory, Executor executor) {
        super(buildManifestSpec(dataSourceFactory), new SsManifestParser(), cacheFactory, executor);
    }

    // Points the item at its "Manifest" document when the path names the stream root
    private static DataSourceFactory buildManifestSpec(DataSourceFactory dataSourceFactory) {
        DataSourceFactory.Builder builder = dataSourceFactory.newBuilder();
        DataSourceFactory.Spec spec = dataSourceFactory.spec;
        // Fails fast with a NullPointerException when spec is null.
        spec.getClass();
        Uri uri = spec.uri;
        String path = uri.getPath();
        if (path != null) {
            Matcher matcher = Constants.manifestPattern.matcher(path);
            // Only a full match whose group 1 is null gets "Manifest" added as a new path segment;
            // unmatched paths and null paths keep the URI unchanged.
            if (matcher.matches() && matcher.group(1) == null) {
                uri = Uri.withAppendedPath(uri, "Manifest");
            }
        }
        builder.uri = uri;
        return builder.build();
    }

    @Override
    public final ArrayList createSegments(androidx.media3.datasource.cache.a cacheDataSource, ParsedPlaylist parsedPlaylist, boolean z) {
        androidx.media3.exoplayer.smoothstreaming.manifest.a manifest = (androidx.media3.exoplayer.smoothstreaming.manifest.a) parsedPlaylist;
        ArrayList arrayList = new ArrayList();
        for (androidx.media3.exoplayer.smoothstreaming.manifest.a.b element : manifest.f) {
            // For each index into element.j, one segment is added per chunk index below element.k,
            // timed by element.o at that chunk and addressed by element.a(i, i2); for example, 2
            // entries and 3 chunks give 6 segments.
            for (int i = 0; i < element.j.length; i++) {
                int i2 = 0;
                while (i2 < element.k) {
                    arrayList.add(new SegmentDownloader.Segment(element.o[i2], new DataSpecInfo(element.a(i, i2))));
                    i2++;
                }
            }
        }
        return arrayList;
    }
}
