/*
 * Singleton function that sets both fields of an OffsetPair to zero.
 */
package unnamed

object ResetStateAction : Function1<OffsetPair, Unit> {

    override fun invoke(state: OffsetPair) =
        state.run {
            // Resetting state
            first = 0
            second = 0
        }
}
