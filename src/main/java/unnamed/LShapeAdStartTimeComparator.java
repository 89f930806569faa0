/*
 * Orders L-shape ads by ascending start time through subtraction: a start of 10 against 30 gives
 * -20, so 10 comes first.
 */
package unnamed;

import com.dratatix.tv.lib.domain.controller.LShapeAdInfo;

import java.util.Comparator;

public final class LShapeAdStartTimeComparator
  implements Comparator<LShapeAdInfo>
{
  @Override
  public int compare(LShapeAdInfo paramLShapeAdInfo1, LShapeAdInfo paramLShapeAdInfo2)
  {
    return paramLShapeAdInfo1.getAdStartTime() - paramLShapeAdInfo2.getAdStartTime();
  }
}
