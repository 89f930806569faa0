/*
 * A ValueFactory that ignores its scope and returns the wrapped MutableState's current value on
 * each create. Equality and hash code both delegate to the state, so two holders over the same
 * state are equal.
 */
package unnamed


import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.MutableState
class StateValueHolder<T>(
    val state: MutableState<T>
) : ValueFactory<T> {
    override fun create(context: CompositionLocalAccessorScope): T {
        return state.value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StateValueHolder<*>) {
            return false
        }
        return state == other.state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "DynamicValueHolder(state=$state)"
    }
}
