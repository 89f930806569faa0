/*
 * Constants for a segmented semaphore: spin-cycle and segment-size values obtained from xb9.b,
 * given 100 and 16 with their property names, plus four named marker symbols.
 */
package unnamed

object SemaphoreConstants {
    @JvmField
    val maxSpinCycles: Int = xb9.b(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles")

    @JvmField
    val permit = ta9("PERMIT")

    @JvmField
    val taken = ta9("TAKEN")

    @JvmField
    val broken = ta9("BROKEN")

    @JvmField
    val cancelled = ta9("CANCELLED")

    @JvmField
    val segmentSize: Int = xb9.b(16, 12, "kotlinx.coroutines.semaphore.segmentSize")
}
