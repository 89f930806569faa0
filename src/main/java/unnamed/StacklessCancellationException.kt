/*
 * A cancellation exception that skips stack capture: fillInStackTrace leaves an empty trace, which
 * makes each instance cheaper to create.
 */
package unnamed

import java.util.concurrent.CancellationException

public class StacklessCancellationException : CancellationException() {
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
