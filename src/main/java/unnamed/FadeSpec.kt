/*
 * Value-equal key resolver. resolve builds a FadeAnimation for the given interaction handler from
 * the enabled flag and amount, with a time source that reports the stored durationNanos. equals
 * and hashCode compare all three fields, so two specs built from the same values are equal.
 */
package unnamed

import androidx.compose.ui.unit.Dp

private class FadeSpec(
    val enabled: Boolean,
    val amount: Dp,
    val durationNanos: Long
) : KeyResolver {
    override fun resolve(interactionHandler: InteractionHandler): KeyAnimation {
        val timeSource = object : ElapsedTimeSource {
            override fun elapsedMillis(): Long = durationNanos
        }
        return FadeAnimation(interactionHandler, enabled, amount, timeSource)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeSpec) return false

        return enabled == other.enabled &&
            amount == other.amount &&
            durationNanos == other.durationNanos
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + amount.hashCode()
        result = 961 * result + durationNanos.hashCode()
        return result
    }
}
