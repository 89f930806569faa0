/*
 * Timestamp windows learn a base interval from their first two samples. Each later interval is
 * then judged against that base: matching intervals are counted and summed, and mismatches are
 * flagged in a 15-slot ring.
 */
package unnamed;

import java.util.Arrays;

public final class RateEstimator {
  public long lastTimestamp;
  public int window;
  public boolean started;
  public RateEstimator.Window previousWindow;
  public RateEstimator.Window currentWindow;

  public static final class Window {
    public final boolean[] outlierFlags;
    public long count;
    public long firstTime;
    public long lastSampleTime;
    public long baseDelta;
    public long validCount;
    public long deltaSum;
    public int outlierCount;

    /**
     * Needs at least 16 samples, and none of the 15 slots may hold a flag from its latest
     * interval.
     */
    public final boolean isStable() {
      return count > 15L && outlierCount == 0;
    }

    /**
     * Example: samples at 0, 33333 and 66666 give baseDelta 33333; the third is valid, so
     * validCount becomes 2 and deltaSum 66666.
     */
    public final void addSample(long timeStampUs) {
      long deltaUs;
      if (count == 0L) {
        firstTime = timeStampUs;
      } else if (count == 1L) {
        baseDelta = timeStampUs - firstTime;
        deltaSum = baseDelta;
        validCount = 1L;
      } else {
        deltaUs = timeStampUs - lastSampleTime;
        // The slot cycles with count: the third sample (count 2) and the eighteenth (count 17)
        // both use slot 2, each setting or clearing its flag anew.
        int index = (int) (count % 15L);
        // Deltas within 1 second of the base delta count as valid samples
        if (Math.abs(deltaUs - baseDelta) <= 1000000L) {
          ++validCount;
          deltaSum += deltaUs;
          if (outlierFlags[index]) {
            outlierFlags[index] = false;
            --outlierCount;
          }
        } else if (!outlierFlags[index]) {
          outlierFlags[index] = true;
          ++outlierCount;
        }
      }

      ++count;
      lastSampleTime = timeStampUs;
    }

    /**
     * firstTime, baseDelta and lastSampleTime are left alone because the next two samples
     * overwrite them once count restarts at 0.
     */
    public final void reset() {
      count = 0L;
      validCount = 0L;
      deltaSum = 0L;
      outlierCount = 0;
      Arrays.fill(outlierFlags, false);
    }

    public Window() {
      outlierFlags = new boolean[15];
    }
  }
}
