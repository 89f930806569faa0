package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A {@link SubtitleTimeline} that implements operations using a list of {@link LongEntry LongEntries}. */
public final class CueTimeline implements SubtitleTimeline {

  public final List<LongEntry> cues;
  public final long[] timeRanges;
  public final long[] sortedEventTimes;

  public CueTimeline(ArrayList cues) {
    this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
    // The ranges are stored flat as [start0, end0, start1, end1, ...]. For example, cues (0,5) and
    // (2,3) give [0,5,2,3], which sort to the event times [0,2,3,5].
    timeRanges = new long[cues.size() * 2];
    for (int i = 0; i < cues.size(); i++) {
      LongEntry cue = (LongEntry) cues.get(i);
      int index = i * 2;
      timeRanges[index] = cue.startTime;
      timeRanges[index + 1] = cue.endTime;
    }
    sortedEventTimes = Arrays.copyOf(timeRanges, timeRanges.length);
    Arrays.sort(sortedEventTimes);
  }

  @Override
  public List<Chunk> getCues(long timeUs) {
    ArrayList<Chunk> cuesList = new ArrayList<>();
    ArrayList<LongEntry> positionlessCuesList = new ArrayList<>();
    for (int i = 0; i < cues.size(); i++) {
      // Active intervals are half-open: a cue shows at its start time but not at its end time.
      if (timeRanges[i * 2] <= timeUs && timeUs < timeRanges[(i * 2) + 1]) {
        LongEntry cueInfo = cues.get(i);
        // Cues without a set line are positioned below
        if (cueInfo.cue.line == -3.4028235E38F) {
          positionlessCuesList.add(cueInfo);
        } else {
          cuesList.add(cueInfo.cue);
        }
      }
    }

    Collections.sort(
        positionlessCuesList, new TypedComparator(1));
    for (int i = 0; i < positionlessCuesList.size(); i++) {
      // Negative line numbers indicate that we're counting from the bottom of the view. There is no
      // limit to how negative line numbers can be, so the line number calculation here works for any
      // number of positionless cues.
      Chunk.CueBuilder builder = positionlessCuesList.get(i).cue.toBuilder();
      // The first positionless cue goes on line -1 (the bottom row), the next on -2, and so on up.
      builder.line = (-1) - i;
      builder.lineType = 1;

      cuesList.add(builder.build());
    }

    return cuesList;
  }

  @Override
  public long getEventTime(int index) {
    // The index must be in the range 0 up to, but not including, getEventTimeCount().
    VastXmlParser2.requireTrue(index >= 0);
    VastXmlParser2.requireTrue(index < sortedEventTimes.length);
    return sortedEventTimes[index];
  }

  @Override
  public int getEventTimeCount() {
    return sortedEventTimes.length;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index = Constants.binarySearch(sortedEventTimes, timeUs, /* inclusive= */ false);
    // An index past the end means there is no later event, and it is reported as -1.
    return index < sortedEventTimes.length ? index : -1;
  }
}
