/*
 * Static helpers for date display, day boundaries, saved-state bundles and running blocking work
 * on the IO dispatcher. Both formatters turn a string of epoch seconds into a day/month/year
 * string in the device's default time zone. weekdayName maps Calendar weekday numbers to localized
 * labels.
 */
package unnamed;

import android.os.Bundle;

import com.gallelio.pad.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.InterruptibleKt;

public final class DateUtils {
  public static final int DEFAULT_VALUE = 0;

  public static String sharedValue = null;

  /**
   * Returns an empty string for empty input or any parse failure. The value is in seconds, so
   * "86400" is one day after the epoch before it is formatted.
   */
  public static final String formatDateSlash(String value) {
    if (StringUtils2.isEmpty(value)) {
      return "";
    }
    try {
      Date date = new Date(Long.parseLong(value) * 1000);
      String result = new SimpleDateFormat("dd/MM/yyyy").format(date);
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  public static final String formatDateSpaced(String value) {
    if (StringUtils2.isEmpty(value)) {
      return "";
    }
    try {
      Date date = new Date(Long.parseLong(value) * 1000);
      String result = new SimpleDateFormat("dd / MM / yyyy").format(date);
      return result;
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * day uses Calendar.DAY_OF_WEEK numbering, from 1 for Sunday to 7 for Saturday. A value equal to
   * today returns the today label, and any value outside 1 to 7 throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String weekdayName(int day) {
    String name = "";
    String[] tmpStr =
        new String[] {
          ResourceUtils.getString(R.string.live_epg_schedule_select_sunday),
          ResourceUtils.getString(R.string.live_epg_schedule_select_monday),
          ResourceUtils.getString(R.string.live_epg_schedule_select_tuesday),
          ResourceUtils.getString(R.string.live_epg_schedule_select_wednesday),
          ResourceUtils.getString(R.string.live_epg_schedule_select_thursday),
          ResourceUtils.getString(R.string.live_epg_schedule_select_friday),
          ResourceUtils.getString(R.string.live_epg_schedule_select_saturday)
        };
    Calendar calendar = Calendar.getInstance();
    int curDay = calendar.get(Calendar.DAY_OF_WEEK);
    if (day == curDay) {
      name = ResourceUtils.getString(R.string.live_epg_schedule_select_today);
    } else {
      name = tmpStr[day - 1];
    }
    return name;
  }

  /**
   * Returns local midnight, in epoch seconds, of the day dayOffset days from today. An offset of 0
   * gives today's start and -1 gives yesterday's; the milliseconds are zeroed, so the division is
   * exact.
   */
  public static long dayStartTimestamp(int dayOffset) {
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, dayOffset);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis() / 1000;
  }

  /**
   * Throws IllegalArgumentException rather than returning null when key holds no Bundle.
   */
  public static final Bundle getRequiredBundle(Bundle bundle, String key) {
    Bundle result = bundle.getBundle(key);
    if (result != null) {
      return result;
    }
    throw new IllegalArgumentException(
        "No valid saved state was found for the key '"
            + key
            + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
  }

  /** Runs block interruptibly (kotlinx runInterruptible) on the IO dispatcher. */
  public static Object runOnIo(Function0 block, Continuation continuation) {
    return InterruptibleKt.runInterruptible(Dispatchers.getIO(), block, continuation);
  }
}
