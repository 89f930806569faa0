/*
 * Task handle: attach an ErrorLogger, apply, cancel, or check completion.
 */
package unnamed

interface TaskHandle {
    fun tryAttach(v: ErrorLogger): Boolean

    fun apply()
    fun cancel()
    val isComplete: Boolean
}
