package unnamed

/**
 * Returns `true` for every call. Singleton; safe to pass wherever a
 * () -> Boolean is expected.
 */
object AlwaysTrue : () -> Boolean {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    override operator fun invoke(): Boolean = true
}
