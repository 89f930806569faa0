/*
 * Provider that builds a new zendesk.classic.messaging.ui.b on every get call, taking each of its
 * five constructor arguments from a separate provider. Nothing is cached, so every call asks each
 * provider again. Field names do not match what the providers supply: for example, userProvider
 * yields the MediaResolverHolder.
 */
package unnamed;

public final class MessagingUiProvider implements ResultCallback4 {
    public final LoggerProvider connectionProvider;
    public final HandlerProvider agentProvider;
    public final ConfigProvider configProvider;
    public final HandlerProvider userProvider;
    public final MessagingViewModelProvider dispatcherProvider;

    public MessagingUiProvider(LoggerProvider connectionProvider, HandlerProvider agentProvider, ConfigProvider configProvider, HandlerProvider userProvider, MessagingViewModelProvider dispatcherProvider) {
        this.connectionProvider = connectionProvider;
        this.agentProvider = agentProvider;
        this.configProvider = configProvider;
        this.userProvider = userProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override // unnamed.ResultCallback4
    public final Object get() {
        // Each provider's result is cast to the type the constructor expects, so a provider that
        // returns another type fails with ClassCastException.
        return new zendesk.classic.messaging.ui.b((MessageConsumer) this.connectionProvider.get(), (zendesk.classic.messaging.d) this.agentProvider.get(), (MessagingConfig) this.configProvider.get(), (MediaResolverHolder) this.userProvider.get(), (MessagingViewModel) this.dispatcherProvider.get());
    }
}
