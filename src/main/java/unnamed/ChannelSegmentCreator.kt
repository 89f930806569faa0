package unnamed

import java.util.Objects

/**
 * Creates the segment with the given id that follows [prev], for the same channel and with no
 * pointers.
 */
object ChannelSegmentCreator : (Long, ChannelSegment2<Any?>) -> ChannelSegment2<Any?> {
    override fun invoke(id: Long, prev: ChannelSegment2<Any?>): ChannelSegment2<Any?> {
        // Throws NullPointerException when prev has no channel; otherwise the new segment shares
        // prev's channel.
        return ChannelSegment2(id, prev, Objects.requireNonNull(prev.channel), 0)
    }
}
