/*
 * Builds a stream segment from a resolver, a length, a direction, a draw scope and segment info.
 * The companion's Factory asks the resolver's a for a handler using the first three and pairs that
 * handler with the segment info.
 */
package unnamed

interface StreamFactory {
    fun createSegment(
        resolver: nq8,
        length: Long,
        direction: jd5,
        drawScope: m73,
        segmentInfo: SegmentInfo
    ): StreamSegment

    companion object {
        object Factory : StreamFactory {
            override fun createSegment(
                resolver: nq8,
                length: Long,
                direction: jd5,
                drawScope: m73,
                segmentInfo: SegmentInfo
            ): StreamSegment {
                // segmentInfo is not passed to the resolver; it is only stored in the returned
                // segment.
                val handler =
                    resolver.a(length, direction, drawScope)
                return StreamSegment(segmentInfo, handler)
            }
        }
    }
}
