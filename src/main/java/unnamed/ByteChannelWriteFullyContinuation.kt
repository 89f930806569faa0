/*
 * Resumes ByteChannelSequentialBase.writeFully after a suspension: invokeSuspend stores the
 * result, sets the sign bit of stateFlags and re-enters the suspend implementation with itself as
 * the continuation.
 */
package unnamed

class ByteChannelWriteFullyContinuation(
    val channel: ByteChannelSequentialBase,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var currentChannel: ByteChannelSequentialBase? = null

    var buffer: WriteBuffer? = null

    var lastResult: Any? = null

    var stateFlags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.lastResult = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return ByteChannelSequentialBase.`writeFully$suspendImpl`(channel, null, this)
    }
}
