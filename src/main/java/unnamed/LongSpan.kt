/*
 * Keeps start and end, and the flags argument is not stored.
 */
package unnamed

class LongSpan(
    val start: Long,
    val end: Long,
    @Suppress("UNUSED_PARAMETER") flags: Int
)
