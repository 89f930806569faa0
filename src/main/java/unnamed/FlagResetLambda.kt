/*
 * Holds two function objects: PASSIVE ignores its Counter, while ACTIVE clears a UiNode's flag if
 * it is set.
 */
package unnamed

interface FlagResetLambda {
    object PASSIVE : (Counter) -> Unit {
        override fun invoke(p1: Counter) {
            return
        }
    }

    object ACTIVE : (UiNode) -> Unit {
        override fun invoke(p1: UiNode) {
            if (p1.isFlagged()) {
                p1.setFlagged(false)
            }
        }
    }
}
