/*
 * Wraps a function so that create(scope) calls compute(scope) each time. equals, hashCode and
 * toString use only compute, so two holders are equal exactly when their functions are equal.
 */
package unnamed

import androidx.compose.runtime.CompositionLocalAccessorScope

class ComputedValueHolder<T>(
    val compute: (CompositionLocalAccessorScope) -> T
) : ValueFactory<T> {

    override fun create(scope: CompositionLocalAccessorScope): T {
        return compute(scope)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComputedValueHolder<*>) return false

        if (compute != other.compute) return false

        return true
    }

    override fun hashCode(): Int {
        return compute.hashCode()
    }

    override fun toString(): String {
        return "ComputedValueHolder(compute=$compute)"
    }
}
