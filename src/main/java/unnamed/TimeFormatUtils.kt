/*
 * Formats a timestamp in seconds as a lowercase 12-hour time such as 3:05pm, and null input or any
 * formatting exception yields an empty string.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormatUtils {
    @JvmField
    val threadLocalFormat = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat()
        }
    }

    fun formatTimeLabel(timeStamp: Long?): String {
        return timeStamp?.let {
            try {
                // Seconds times 1000 gives the milliseconds that format expects.
                SimpleDateFormat("h:mma", Locale.ENGLISH).format(it * 1000).lowercase(Locale.getDefault())
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } ?: ""
    }
}
