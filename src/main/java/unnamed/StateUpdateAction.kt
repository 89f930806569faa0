/*
 * A callback run with each WorkEventData: it syncs the data to the control's internal state,
 * coerces the current value, and calls onChanged on every run.
 */
package unnamed

class StateUpdateAction<P, A, S>(
    val state: ControlState<P, A, S>,
    val mutableState: AnimatedValue<P, A>,
    val onChanged: ((ControlState<P, A, S>) -> Unit)?,
    val changeTracker: ReplaceState
) : (WorkEventData) -> Unit {
    override fun invoke(data: WorkEventData) {
        data.syncState(state.internalState)
        @Suppress("UNCHECKED_CAST")
        val previousState: P = data.valueState.value as P
        val updatedState: P = state.coerceValue(previousState)

        // Only a changed value is written to both states, stops the data and sets
        // changeTracker.changed. A value that coerces to itself leaves the work running.
        if (updatedState != previousState) {
            state.internalState.valueState.value = updatedState
            mutableState.valueState.value = updatedState
            onChanged?.invoke(state)
            data.stop()
            changeTracker.changed = true
        } else {
            onChanged?.invoke(state)
        }
    }
}
