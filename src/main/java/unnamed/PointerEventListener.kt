/*
 * Pointer input listener that receives an event owner together with a lifecycle event.
 */
package unnamed

public interface PointerEventListener : PointerInputListener {
    public fun onEvent(pointerEvent: EventOwner, pass: ObservedLifecycle.Event)
}
