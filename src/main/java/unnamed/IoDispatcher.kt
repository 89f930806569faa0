/*
 * Dispatcher named Dispatchers.IO that passes blocks to br2.j.i.f, with the last flag true only
 * for dispatchYield.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object IoDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) =
        br2.j.i.f(block, true, false)

    override fun dispatchYield(context: CoroutineContext, block: Runnable) =
        br2.j.i.f(block, true, true)

    override fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        fx4.b(parallelism)
        // After calling fx4.b, requests at or above mg9.d reuse this dispatcher, wrapped in st6
        // only when named.
        return if (parallelism >= mg9.d) {
            if (name != null) st6(this, name) else this
        } else {
            super.limitedParallelism(parallelism, name)
        }
    }

    override fun toString(): String = "Dispatchers.IO"
}
