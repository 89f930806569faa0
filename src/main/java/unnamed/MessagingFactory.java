/*
 * Builds a new messaging g object on each get call from the store's instance and fresh values from
 * the other two providers.
 */
package unnamed;

public final class MessagingFactory implements ResultCallback4 {
    public final InstanceProvider store;
    public final HandlerProvider formatProvider;
    public final LoggerProvider userProvider;

    public MessagingFactory(InstanceProvider store, LoggerProvider userProvider, HandlerProvider formatProvider) {
        this.store = store;
        this.userProvider = userProvider;
        this.formatProvider = formatProvider;
    }

    @Override // unnamed.ResultCallback4
    public final Object get() {
        // The store's instance is read as a field, while the other two values come from get calls.
        ChatStore chatStore = (ChatStore) store.instance;
        zendesk.classic.messaging.k messagingK = (zendesk.classic.messaging.k) userProvider.get();
        Formatter2 formatter = (Formatter2) formatProvider.get();
        return new zendesk.classic.messaging.g(chatStore, messagingK, formatter);
    }
}
