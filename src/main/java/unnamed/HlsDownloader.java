/*
 * Builds the download list for an HLS stream. collectSegments picks the playlist URIs to fetch,
 * adds each playlist file as an entry, then loads and parses it and walks its segments.
 * addSegments turns each segment into entries with an absolute start time. A URI set shared across
 * one call keeps repeated extra URIs from being added twice. Load failures are skipped only when
 * the boolean passed in is true.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public class HlsDownloader extends SegmentDownloader<HlsPlaylist> {
    /**
     * HlsPlaylistParser parses each loaded file, so execute returns HlsPlaylist objects here.
     */
    public HlsDownloader(DataSourceFactory dataSourceFactory, androidx.media3.datasource.cache.a.a_2 cacheFactory, Executor executor) {
        super(dataSourceFactory, new HlsPlaylistParser(), cacheFactory, executor);
    }

    // Adds the segment; an extra URI of the segment is added only the first time it is seen.
    public static void addSegments(androidx.media3.exoplayer.hls.playlist.b mediaPlaylist, androidx.media3.exoplayer.hls.playlist.b.c segment, HashSet<Uri> hashSet, ArrayList<Segment> arrayList) {
        String str = mediaPlaylist.baseUri;
        // Start time is the playlist's h plus the segment's l; with h 1000 and l 500, every entry
        // added here starts at 1500.
        long j = mediaPlaylist.h + segment.l;
        String str2 = segment.n;
        if (str2 != null) {
            Uri uri = UriResolver.resolveToUri(str, str2);
            // HashSet.add returns false for a URI already present, so a URI shared by several
            // segments adds only one entry.
            if (hashSet.add(uri)) {
                arrayList.add(new Segment(j, SegmentDownloader.createDataSpec(uri)));
            }
        }
        // The segment's own URI is never deduplicated, and its entry also carries the segment's p
        // and q values.
        Uri segmentUri = UriResolver.resolveToUri(str, segment.h);
        arrayList.add(new Segment(j, new DataSpecInfo(segmentUri, segment.p, segment.q)));
    }

    @Override
    public final ArrayList collectSegments(androidx.media3.datasource.cache.a dataSource, ParsedPlaylist parsedPlaylist, boolean z) throws IOException, InterruptedException, ExecutionException {
        HlsPlaylist hlsPlaylist = (HlsPlaylist) parsedPlaylist;
        ArrayList arrayList = new ArrayList();
        // A playlist of type c contributes one entry per URI in its list d; any other playlist
        // contributes its own base URI.
        if (hlsPlaylist instanceof androidx.media3.exoplayer.hls.playlist.c) {
            androidx.media3.exoplayer.hls.playlist.c masterPlaylist = (androidx.media3.exoplayer.hls.playlist.c) hlsPlaylist;
            List<Uri> list = masterPlaylist.d;
            for (int i = 0; i < list.size(); i++) {
                arrayList.add(SegmentDownloader.createDataSpec(list.get(i)));
            }
        } else {
            arrayList.add(SegmentDownloader.createDataSpec(Uri.parse(hlsPlaylist.baseUri)));
        }
        ArrayList<Segment> arrayList2 = new ArrayList<>();
        HashSet<Uri> hashSet = new HashSet<>();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            DataSpecInfo dataSpecInfo = (DataSpecInfo) it.next();
            // Each playlist file is added at start 0 before it is loaded, so it stays in the list
            // even when its load fails and is skipped.
            arrayList2.add(new Segment(0L, dataSpecInfo));
            androidx.media3.exoplayer.hls.playlist.b mediaPlaylist;
            try {
                mediaPlaylist = (androidx.media3.exoplayer.hls.playlist.b) (ParsedPlaylist) execute(new LoadTask(this, dataSource, dataSpecInfo), z);
            } catch (IOException e) {
                // With the boolean false, any load failure aborts the whole collection; with it
                // true, only that playlist's segments are left out.
                if (!z) {
                    throw e;
                }
                continue;
            }
            List<androidx.media3.exoplayer.hls.playlist.b.c> list3 = mediaPlaylist.r;
            // Reset for each playlist, so the first init segment of every playlist is always
            // added.
            androidx.media3.exoplayer.hls.playlist.b.c lastInitSegment = null;
            for (int i3 = 0; i3 < list3.size(); i3++) {
                androidx.media3.exoplayer.hls.playlist.b.c segment = list3.get(i3);
                androidx.media3.exoplayer.hls.playlist.b.c initSegment = segment.i;
                // Identity rather than equality is compared, so consecutive segments sharing one
                // init object add it once; the sequence A, B, A adds A twice, though its extra URI
                // still passes through the shared set.
                if (initSegment != null && initSegment != lastInitSegment) {
                    addSegments(mediaPlaylist, initSegment, hashSet, arrayList2);
                    lastInitSegment = initSegment;
                }
                addSegments(mediaPlaylist, segment, hashSet, arrayList2);
            }
        }
        return arrayList2;
    }
}
