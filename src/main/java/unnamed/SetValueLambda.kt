/*
 * When invoked, builds a SelectionChange from the captured owner to the new value and writes it
 * into the holder's mutable state.
 */
package unnamed

class SetValueLambda(
    val stateHolder: StateHolder,
    val owner: Selection
) : oc5(1), Function1<Selection, Unit> {

    override fun invoke(value: Selection) {
        val oldState = owner
        val newState = SelectionChange(oldState, value)
        (stateHolder.state as MutableValue).value = newState
    }
}
