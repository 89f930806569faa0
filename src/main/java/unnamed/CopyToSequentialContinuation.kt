/*
 * Continuation object for SequentialCopyToKt.copyToSequentialImpl. Its fields hold the source and
 * destination channels, the byte counts, the last resume result and the label. When resumed,
 * invokeSuspend re-enters the copy and passes this object as the continuation, with null channels
 * and a zero count as the other arguments.
 */
package unnamed

import kotlin.coroutines.Continuation

class CopyToSequentialContinuation(completion: Continuation<Any?>?) : SuspendContinuationBase(completion) {
    var source: SequentialChannel? = null
    var destination: SequentialChannel? = null
    var remainingBytes: Long = 0L
    var copiedBytes: Long = 0L
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the call as a resumption of the suspended copy
        this.label = (this.label) or (Int.MIN_VALUE)
        return SequentialCopyToKt.copyToSequentialImpl(null, null, 0L, this)
    }
}
