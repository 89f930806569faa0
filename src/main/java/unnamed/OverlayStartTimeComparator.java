/*
 * Orders overlays by ascending startTime through subtraction, for the sort in initOverlay.
 */
package unnamed;

import com.dratatix.tv.lib.domain.controller.OverlayInfo;

import java.util.Comparator;

public final class OverlayStartTimeComparator
  implements Comparator<OverlayInfo>
{
  @Override
  public int compare(OverlayInfo first, OverlayInfo second)
  {
    return first.startTime - second.startTime;
  }
}
