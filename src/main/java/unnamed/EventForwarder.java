package unnamed;

/**
 * Calls {@link InjectableActivity#injectIfNeeded()} whenever an event is received
 */
public final class EventForwarder implements EventListener2 {
    public final InjectableActivity service;

    public EventForwarder(InjectableActivity service) {
        this.service = service;
    }


    @Override
    public final void onEvent(ControlEvent ignored) {
        // The event's contents are never read. Every event triggers injectIfNeeded.
        service.injectIfNeeded();
    }
}
