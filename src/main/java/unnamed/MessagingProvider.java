/*
 * Provider whose get builds a new zendesk.classic.messaging.d around the Formatter2 taken from
 * provider, on each call.
 */
package unnamed;

public final class MessagingProvider implements ResultCallback4 {
    public final HandlerProvider provider;

    public MessagingProvider(HandlerProvider handlerProvider) {
        this.provider = handlerProvider;
    }

    @Override
    public final Object get() {
        Formatter2 formatter2 = (Formatter2) this.provider.get();
        return new zendesk.classic.messaging.d(formatter2);
    }
}
