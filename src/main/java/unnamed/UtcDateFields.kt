/*
 * Splits a millisecond instant into calendar fields in the GMT zone with the root locale, and
 * packs seconds, minute, hour, weekday, day of month, day of year, month, year and an
 * offset-adjusted millisecond value into an o54. A null argument leaves the calendar at its
 * current time.
 */
package unnamed

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object UtcDateFields {
    @JvmField
    val utcZone: TimeZone = TimeZone.getTimeZone("GMT")

    @JvmStatic
    fun toDateFields(millis: Long?): o54 {
        val utcCalendar = Calendar.getInstance(utcZone, Locale.ROOT)
        if (millis != null) {
            utcCalendar.setTimeInMillis(millis)
        }
        // In the GMT zone both offsets read zero, so the last o54 field equals the calendar's own
        // millisecond value.
        val rawOffset = utcCalendar.get(Calendar.ZONE_OFFSET)
        val dstOffset = utcCalendar.get(Calendar.DST_OFFSET)
        val seconds = utcCalendar[Calendar.SECOND]
        val minute = utcCalendar[Calendar.MINUTE]
        val hour = utcCalendar[Calendar.HOUR_OF_DAY]
        // Calendar counts Sunday as 1; shift so that Monday becomes 0
        val weekday = cla.values()[(utcCalendar[Calendar.DAY_OF_WEEK] + 5) % 7]
        // Weekday shift example: Sunday is 1, giving (1+5)%7 = 6; Monday is 2, giving 0.
        val day = utcCalendar[Calendar.DAY_OF_MONTH]
        val daysOfYear = utcCalendar[Calendar.DAY_OF_YEAR]
        // Calendar.MONTH is zero-based, so January selects the first vn6 entry.
        val month = vn6.values()[utcCalendar[Calendar.MONTH]]
        val year = utcCalendar[Calendar.YEAR]
        return o54(
            seconds,
            minute,
            hour,
            weekday,
            day,
            daysOfYear,
            month,
            year,
            utcCalendar.timeInMillis + rawOffset + dstOffset
        )
    }
}
