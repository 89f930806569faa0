/*
 * Turns a list of closed caption formats into matching output tracks. The constructor sizes the
 * track array to the list and wires a caption queue back to this set. createTracks then fills each
 * slot in list order, so tracks holds nulls until it has run.
 */
package unnamed;

import java.util.List;

public final class ClosedCaptionTrackSet {
    public final List<androidx.media3.common.a> formats;
    public final TrackOutput2[] tracks;
    public final CaptionQueue captionParser;

    public ClosedCaptionTrackSet(List<androidx.media3.common.a> list) {
        this.formats = list;
        this.tracks = new TrackOutput2[list.size()];
        this.captionParser = new CaptionQueue(new CaptionQueueCallback(this));
    }

    // Creates one track per closed caption format and stores it in the matching slot.
    public final void createTracks(ExtractorOutput extractorOutput, StreamReader.TrackIdInfo trackIdInfo) {
        for (int i = 0; i < this.tracks.length; i++) {
            // A new id is generated for each format so every caption track gets its own track id.
            trackIdInfo.generateNewId();
            trackIdInfo.checkInitialized();
            TrackOutput2 trackOutput = extractorOutput.track(trackIdInfo.trackId, 3);
            androidx.media3.common.a format = this.formats.get(i);
            String mimeType = format.n;
            VastXmlParser2.requireTrueWithMessage("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: " + mimeType);
            String id = format.a;
            // A format without its own id takes the generated format id from the id info.
            if (id == null) {
                trackIdInfo.checkInitialized();
                id = trackIdInfo.formatId;
            }
            // The new format keeps the id, the normalized MIME type and four fields from the
            // source format; all other fields stay at builder defaults.
            androidx.media3.common.a.a_2 builder = new androidx.media3.common.a.a_2();
            builder.a = id;
            builder.m = MimeTypeHelper.normalize(mimeType);
            builder.e = format.e;
            builder.d = format.d;
            builder.G = format.H;
            builder.p = format.q;
            trackOutput.setFormat(new androidx.media3.common.a(builder));
            this.tracks[i] = trackOutput;
        }
    }
}
