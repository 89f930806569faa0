/*
 * Implements three one-argument functions chosen by kind: 0 ignores its argument, 1 deactivates a
 * ToggleState, and any other kind returns a BoundedItem's span length.
 */
package unnamed

/**
 * Three single-argument actions, selected by [kind].
 */
class MultiActionFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> Unit
            1 -> {
                val state = p1 as ToggleState
                if (state.isActive) {
                    state.isActive = false
                }
                Unit
            }
            else -> {
                // Bounds from 4 to 10 give 6, and an end before the start gives a negative value.
                val bounds = (p1 as BoundedItem).bounds
                bounds.end - bounds.start
            }
        }
    }

    companion object {
        val dismissAction = MultiActionFunction(0)
        val measureFun = MultiActionFunction(1)
        val widthAction = MultiActionFunction(2)
    }
}
