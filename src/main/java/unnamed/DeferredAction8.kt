/*
 * Zero-argument action whose kind picks what it does with target, and therefore which type target
 * must be cast to.
 */
package unnamed


import kotlin.jvm.internal.Lambda
class DeferredAction8(
    val target: Any,
    val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as StateHolder).currentState()
        1 -> (target as Density).toPx(125.0f)
        else -> {
            (target as PendingAction).perform()
            Unit
        }
    }
}
