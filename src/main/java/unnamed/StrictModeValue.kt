/*
 * An AppConfig holding a value already treated as a violation. How resolve behaves depends on
 * mode: STRICT throws the prepared exception, LOG writes a debug log and returns null, and QUIET
 * just returns null.
 */
package unnamed

import android.util.Log
import androidx.window.core.WindowStrictModeException

class StrictModeValue<T: Any>(
    val value: T,
    val tag: String,
    val message: String,
    val source: ViolationSource,
    val mode: ViolationMode
): AppConfig<T>() {
    /**
     * Built when the object is constructed, so its trace reflects the creation site. With 10
     * frames, the first 8 are dropped; with fewer than 2, nothing is dropped.
     */
    val exception = WindowStrictModeException(
        "$message value: $value"
    ).apply {
        // Keeps only the last two stack trace elements.
        val dropFromIndex = stackTrace.size - 2
        stackTrace = stackTrace.drop(
            if (dropFromIndex < 0) {
                0
            } else {
                dropFromIndex
            }
        ).toTypedArray()
    }

    /**
     * Returns itself and ignores the predicate, so chained checks keep the original violation.
     */
    override fun validate(message: String, predicate: (T) -> Boolean): AppConfig<T> {
        return this
    }

    override fun resolve(): T? {
        when (mode) {
            ViolationMode.STRICT -> throw exception
            ViolationMode.LOG -> {
                Log.d(
                    tag,
                    "$message value: $value",
                )
                return null
            }
            ViolationMode.QUIET -> return null
        }
    }


}
