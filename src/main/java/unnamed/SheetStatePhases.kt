/*
 * A phase pipeline over HttpResponse2 that runs the Before, State and After phases in that order.
 * Whether it is enabled is fixed by the constructor flag.
 */
package unnamed

class SheetStatePhases(private val enabled: Boolean) : Phases<HttpResponse2, Unit>(arrayOf(beforePhase, statePhase, afterPhase)) {
    override fun isEnabled(): Boolean {
        return enabled
    }

    companion object {
        val beforePhase = Phase("Before")
        val statePhase = Phase("State")
        val afterPhase = Phase("After")
    }
}
