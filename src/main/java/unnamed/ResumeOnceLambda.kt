/*
 * Calls e with Unit on the held object only if it wins the switch of the shared
 * ResumeFlags.resumed flag. The argument is ignored.
 */
package unnamed

import kotlin.jvm.functions.Function1

internal class ResumeOnceLambda(val continuation: p21) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (ResumeFlags.resumed.compareAndSet(false, true)) {
            continuation.e(Unit)
        }
    }
}
