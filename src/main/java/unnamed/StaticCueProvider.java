/*
 * A subtitle timeline with a single event at time 0: the stored cue list applies from 0 onward,
 * and nothing is shown before it.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class StaticCueProvider implements SubtitleTimeline {
    public final List<SubtitleCue> cues;

    public StaticCueProvider(List<SubtitleCue> list) {
        this.cues = list;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    @Override
    public final long getEventTime(int i) {
        // Index 0 is the only valid index; requireTrue rejects any other.
        VastXmlParser2.requireTrue(i == 0);
        return 0L;
    }

    @Override
    public final int getNextEventTimeIndex(long j) {
        // For a negative time the next event is index 0; from 0 onward no event follows, so the
        // result is -1.
        return j < 0 ? 0 : -1;
    }

    @Override
    public final List<SubtitleCue> getCues(long j) {
        if (j >= 0) {
            return this.cues;
        }
        // For example, time -5 gives an empty list, while time 0 or later gives the stored list
        // itself.
        return Collections.emptyList();
    }
}
