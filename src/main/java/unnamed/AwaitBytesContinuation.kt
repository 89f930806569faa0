/*
 * Holds the state of a suspended call on channel; invokeSuspend stores the resumed value, sets the
 * sign bit of label and calls channel.a(0, this) again.
 */
package unnamed

@uf2(c = "io.ktor.utils.io.ByteChannelSequentialBase", f = "ByteChannelSequential.kt", l = [88], m = "awaitAtLeastNBytesAvailableForRead\$ktor_io")
class AwaitBytesContinuation(
    val channel: o51,
    completion: r32?,
) : r32(completion) {
    var channelRef: o51? = null
    var count: Int = 0
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        result = `$result`
        label = label or Integer.MIN_VALUE
        return channel.a(0, this)
    }
}
