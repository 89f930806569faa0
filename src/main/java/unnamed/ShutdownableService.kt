package unnamed

/**
 * A service that reports whether it runs and can be shut down.
 */
interface ShutdownableService {
    val isRunning: Boolean

    fun shutdown()
}
