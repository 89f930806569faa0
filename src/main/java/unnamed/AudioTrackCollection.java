/*
 * For each TrackEntry, wraps the track's items in a MediaItemList and takes a snapshot of its
 * timeline. Index i of mediaItems and of timeLines therefore matches entry i of trackList. Both
 * lists are sized to the entry count, and trackList itself is stored as given rather than copied.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AudioTrackCollection {
    public final List<TrackEntry> trackList;

    public final ArrayList mediaItems;
    public final ArrayList timeLines;

    public AudioTrackCollection(List<TrackEntry> trackList) {
        this.trackList = trackList;
        mediaItems = new ArrayList(trackList.size());
        timeLines = new ArrayList(trackList.size());

        for(int index = 0; index < trackList.size(); ++index) {
            TrackEntry entry = trackList.get(index);
            MediaTrack track = entry.track;
            mediaItems.add(new MediaItemList((List) track.items));
            timeLines.add(trackList.get(index).timeLine.snapshot());
        }

    }
}
