/*
 * Matches a queried type when it includes target, not when target includes it.
 */
package unnamed

class TargetMatcher(
        @JvmField val target: MediaType2
) : SchedulerBase {

    override fun matches(q: MediaType2): Boolean = q.includes(target)
}
