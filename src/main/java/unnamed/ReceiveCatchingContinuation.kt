/*
 * Suspending receive that wraps receiveCatchingImpl's result in a ChannelResult.
 */
package unnamed

suspend fun <E> BufferedChannel<E>.receiveCatching(): ChannelResult<E> = ChannelResult(BufferedChannel.receiveCatchingImpl(this))
