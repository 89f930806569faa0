/*
 * Contract for a component that can be shut down and reports whether it is still running.
 */
package unnamed

interface ShutdownHandle {
    fun shutdown()

    val isRunning: Boolean
}
