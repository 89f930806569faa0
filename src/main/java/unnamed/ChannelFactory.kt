/*
 * Supplies one shared value built from br6(0), and a new br6 on each createChannel call.
 */
package unnamed

object ChannelFactory {
    @JvmField
    val CHANNEL_CLOSED: br6<Any> = br6(0)

    @JvmStatic
    fun <K> createChannel(): br6<K> {
        return br6()
    }
}
