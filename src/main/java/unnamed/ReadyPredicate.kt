/*
 * Reports ready while the channel holds fewer queued items than bufferSize and is not closed; with
 * a bufferSize of 0 it is never ready.
 */
package unnamed

class ReadyPredicate(
    private val channel: StreamChannel,
    private val bufferSize: Int
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        return channel.queuedCount() < bufferSize && !channel.isClosed()
    }
}
