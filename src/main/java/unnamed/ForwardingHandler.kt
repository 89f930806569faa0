/*
 * Passes each ViewEvent straight to the wrapped ChangeListener, unchanged.
 */
package unnamed

class ForwardingHandler(val delegate: ChangeListener) : ChangeListenerBase {

    override fun onEvent(eventObj: ViewEvent) {
        delegate.onEvent(eventObj)
    }
}
