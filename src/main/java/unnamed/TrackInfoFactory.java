/*
 * Two-role adapter over a captured pair whose meaning depends on the role used. As a track info
 * factory, the pair is selector parameters and an int array, passed with each group to
 * DefaultTrackSelector.b. As a listener event, it is an event time and event data, passed to
 * AnalyticsCollector.dispatchEvent for each listener.
 */
package unnamed;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

public final class TrackInfoFactory implements Listeners.Event, DefaultTrackSelector.TrackInfo.Factory {
    public final Object first;
    public final Object second;

    public TrackInfoFactory(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public List create(int groupIndex, TrackGroup trackGroup, int[] formatSupport) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, groupIndex, trackGroup, formatSupport);
    }

    @Override
    public void invoke(Object listener) {
        AnalyticsCollector.dispatchEvent((PlaybackAnalyticsListener.EventTime) this.first, (PlaybackEventData) this.second, (PlaybackAnalyticsListener) listener);
    }
}
