/*
 * Forwards every ControlEvent to owner.handleEvent without passing the event, so all events are
 * handled alike.
 */
package unnamed;

public final class SessionEventListener implements EventListener2 {
    public final EventSession owner;

    public SessionEventListener(EventSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(ControlEvent controlEvent) {
        owner.handleEvent();
    }
}
