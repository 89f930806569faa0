/*
 * A one-argument callback that cancels the wrapped future without interrupting it, whatever
 * throwable, or null, it receives.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.internal.Lambda

class CancelFutureOnFailure(private val future: ListenableFuture<*>) : Lambda<Unit>(1), Function1<Throwable?, Unit> {
    override fun invoke(it: Throwable?) {
        future.cancel(false)
    }
}
