package unnamed

/**
 * An abstract [ValueObserver], that does nothing on [onValue] when an update occurs.
 *
 * @param T The type of the object the observer is actually observing.
 */
abstract class AbstractObserver<in T> : ValueObserver<T> {
    /**
     * This method does nothing by default.
     */
    override fun onValue(o: T) {}

    /**
     * This method does nothing.
     */
    final override fun close() {}
}
