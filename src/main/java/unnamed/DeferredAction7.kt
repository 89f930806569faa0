/*
 * Runs one of several deferred actions chosen by kind, casting the stored target to the type that
 * branch needs; any kind other than 0 to 3 takes the last branch.
 */
package unnamed

import com.braze.Braze
import com.braze.storage.e0

class DeferredAction7(private val target: Any?, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        val target = this.target
        return when (kind) {
            0 -> Braze.R0(target as String)
            1 -> (target as OptionHolder).option.value
            2 -> {
                // Yields true when the tracker's current value equals the key of the snapshot's
                // entry; a null snapshot or entry compares current with null.
                val tracker = target as SelectionTracker
                val current = tracker.current
                val snapshot = (tracker.selection as MutableValueState).value as SelectionSnapshot?
                current == snapshot?.entry?.key
            }
            3 -> com.braze.requests.framework.b.a(target as com.braze.requests.framework.h)
            else -> e0.a(target as e0)
        }
    }
}
