/*
 * Helpers for supervisor jobs, identity hash strings, rect rounding and continuation names; the
 * file-wide suppression permits using the internal DispatchedContinuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.internal.DispatchedContinuation

object ObjectUtils {
    @JvmStatic
    fun newDefaultInstance(): CompletableJob = SupervisorJob(null)

    @JvmStatic
    fun identityHexString(o: Any?): String = Integer.toHexString(System.identityHashCode(o))

    /**
     * Rounds each edge separately with Math.round, e.g. left 1.5f becomes 2 and right 2.4f becomes
     * 2.
     */
    @JvmStatic
    fun toIntRect(rect: Rect): IntRect =
        IntRect(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))

    @JvmStatic
    fun continuationToString(o: Continuation<*>): String {
        if (o is DispatchedContinuation<*>) return o.toString()
        // Falls back to the class name if the continuation's toString throws.
        return runCatching { "$o@${identityHexString(o)}" }.getOrElse { "${o.javaClass.name}@${identityHexString(o)}" }
    }
}
