/*
 * Holds a parsed DASH manifest: timing fields, a list of periods and optional metadata elements.
 * Period durations come from neighbouring start times or, for the last period, from the total
 * duration. copy builds a reduced manifest holding only the representations named by a list of
 * StreamKeys, dropping periods without keys and moving later start times and the total duration
 * back by the dropped time.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class DashManifest implements ParsedPlaylist {
    public final long availabilityStartTimeMs;
    public final boolean dynamic;
    public final long durationMs;
    public final long minBufferTimeMs;
    public final long minUpdatePeriodMs;
    public final List<Period> periods;
    public final ProgramInformation programInformation;
    public final long publishTimeMs;
    public final ServiceDescriptionElement serviceDescription;
    public final long suggestedPresentationDelayMs;
    public final Uri location;
    public final long timeShiftBufferDepthMs;
    public final UtcTimingElement utcTiming;

    public DashManifest(long availabilityStartTimeMs, long durationMs, long minBufferTimeMs, boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs, long publishTimeMs, UtcTimingElement utcTiming, ServiceDescriptionElement serviceDescription, ProgramInformation programInformation, Uri location, List<Period> periods) {
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.durationMs = durationMs;
        this.minBufferTimeMs = minBufferTimeMs;
        this.dynamic = dynamic;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        this.suggestedPresentationDelayMs = suggestedPresentationDelayMs;
        this.publishTimeMs = publishTimeMs;
        this.utcTiming = utcTiming;
        this.serviceDescription = serviceDescription;
        this.location = location;
        this.programInformation = programInformation;
        // A null period list becomes the shared empty list, so getPeriod and copy never see null.
        this.periods = periods == null ? Collections.EMPTY_LIST : periods;
    }

    public final Period getPeriod(int i) {
        return this.periods.get(i);
    }

    /**
     * Duration is the gap to the next period's start; for the last period it is durationMs minus
     * its start. E.g. starts 0 and 10000 with durationMs 25000 give 10000 and 15000. If durationMs
     * is -9223372036854775807, the last period returns that same value.
     */
    public final long getPeriodDurationMs(int i) {
        List<Period> list = this.periods;
        if (i == list.size() - 1) {
            long j = this.durationMs;
            if (j == -9223372036854775807L) {
                return -9223372036854775807L;
            }
            return j - list.get(i).startMs;
        }
        return list.get(i + 1).startMs - list.get(i).startMs;
    }

    public final long getPeriodDurationUs(int i) {
        return Constants.msToUs(getPeriodDurationMs(i));
    }

    /**
     * Keys are copied into a new list before sorting, so the caller's list is left untouched;
     * sorting orders keys by period, then group, then stream index.
     */
    @Override
    public final Object copy(List list) {
        LinkedList linkedList = new LinkedList(list);
        Collections.sort(linkedList);
        // Sentinel key that ends the iteration over the sorted keys
        linkedList.add(new StreamKey(-1, -1, -1));
        ArrayList<Period> copyPeriods = new ArrayList<>();
        long shiftMs = 0;
        int i = 0;
        while (i < this.periods.size()) {
            // A period with a key is rebuilt from its keyed adaptation sets; a period without one
            // is dropped and its duration added to shiftMs.
            if (((StreamKey) linkedList.peek()).periodIndex == i) {
                Period period = getPeriod(i);
                List<AdaptationSet> adaptationSets = period.adaptationSets;
                StreamKey streamKey = (StreamKey) linkedList.poll();
                int periodIndex = streamKey.periodIndex;
                ArrayList copyAdaptationSets = new ArrayList();
                // Each pass collects one adaptation set; keys of the same group are consumed by
                // the inner do-while, and a key for another group of the same period starts the
                // next pass.
                while (true) {
                    int groupIndex = streamKey.groupIndex;
                    AdaptationSet adaptationSet = adaptationSets.get(groupIndex);
                    List<Representation> representations = adaptationSet.representations;
                    ArrayList<Representation> copyRepresentations = new ArrayList<>();
                    do {
                        // A duplicated key adds the same representation twice.
                        copyRepresentations.add(representations.get(streamKey.streamIndex));
                        streamKey = (StreamKey) linkedList.poll();
                    } while (streamKey.periodIndex == periodIndex && streamKey.groupIndex == groupIndex);
                    copyAdaptationSets.add(new AdaptationSet(adaptationSet.id, adaptationSet.type, copyRepresentations, adaptationSet.accessibilityDescriptors, adaptationSet.essentialProperties, adaptationSet.supplementalProperties));
                    // The first key of a later period, or the sentinel, is pushed back so the
                    // outer loop can peek it when it reaches that period.
                    if (streamKey.periodIndex != periodIndex) {
                        linkedList.addFirst(streamKey);
                        // The start time moves back by the total duration of all dropped earlier
                        // periods.
                        copyPeriods.add(new Period(period.id, period.startMs - shiftMs, copyAdaptationSets, period.eventStreams));
                        break;
                    }
                }
            } else {
                long periodDurationMs = getPeriodDurationMs(i);
                // A period whose duration is -9223372036854775807 adds nothing to the shift.
                if (periodDurationMs != -9223372036854775807L) {
                    shiftMs += periodDurationMs;
                }
            }
            i++;
        }
        long durationMs = this.durationMs;
        // E.g. starts 0, 10000, 25000 and durationMs 40000 with keys only in period 1: the shift
        // becomes 10000 then 25000, period 1 starts at 0, and the new duration is 15000.
        long newDuration = durationMs != -9223372036854775807L ? durationMs - shiftMs : -9223372036854775807L;
        return new DashManifest(this.availabilityStartTimeMs, newDuration, this.minBufferTimeMs, this.dynamic, this.minUpdatePeriodMs, this.timeShiftBufferDepthMs, this.suggestedPresentationDelayMs, this.publishTimeMs, this.utcTiming, this.serviceDescription, this.programInformation, this.location, copyPeriods);
    }
}
