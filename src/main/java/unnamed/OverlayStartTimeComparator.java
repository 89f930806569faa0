package unnamed;

import com.dratatix.tv.lib.domain.controller.OverlayInfo;

import java.util.Comparator;

public final class OverlayStartTimeComparator
  implements Comparator<OverlayInfo>
{
  @Override
  public int compare(OverlayInfo paramOverlayInfo1, OverlayInfo paramOverlayInfo2)
  {
    // Ascending start time. Equal starts return 0, and Collections.sort keeps their order.
    return paramOverlayInfo1.startTime - paramOverlayInfo2.startTime;
  }
}
