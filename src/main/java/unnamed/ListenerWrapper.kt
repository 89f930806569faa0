/*
 * Wraps a StateListener as a StateCallback, adding no members itself.
 */
package unnamed

internal class ListenerWrapper(
    private val source: StateListener
) : StateCallback {
}
