package unnamed

/**
 * Runs the collect step of [m53] with a null argument.
 *
 * @param versions The instance whose collect step is run
 */
class ObservedTableVersionsCollectState(
    val versions: m53,
) {
    suspend fun collect() {
        // Passes null as the argument; each collect() call runs a once.
        versions.a(null)
    }
}
