/*
 * Builds a new MessagingViewModel on each get from whatever its two providers return at that
 * moment.
 */
package unnamed;

public final class MessagingViewModelProvider implements Provider3 {
    public final TicketProvider zendeskProvider;
    public final ConfigProvider messagingComponentProvider;

    public MessagingViewModelProvider(TicketProvider zendeskProvider, ConfigProvider messagingComponentProvider) {
        this.zendeskProvider = zendeskProvider;
        this.messagingComponentProvider = messagingComponentProvider;
    }

    @Override
    public final Object get() {
        // Both results are cast; a provider that returns another type throws ClassCastException
        // here.
        MessageConsumer consumer = (MessageConsumer) zendeskProvider.get();
        zendesk.classic.messaging.d component = (zendesk.classic.messaging.d) messagingComponentProvider.get();
        return new MessagingViewModel(consumer, component);
    }
}
