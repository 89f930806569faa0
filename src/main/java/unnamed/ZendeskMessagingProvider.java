/*
 * Provider that builds a new TypingStopNotifier on each get call, taking a message consumer, an
 * Android Handler and a zendesk.classic.messaging.d from its three injected providers. Each call
 * constructs a separate notifier.
 */
package unnamed;

import android.os.Handler;

public final class ZendeskMessagingProvider implements ResultCallback4 {

    public final LoggerProvider consumerProvider;
    public final HandlerProvider handlerProvider;
    public final HandlerProvider messagingProvider;

    public ZendeskMessagingProvider(LoggerProvider loggerProvider, HandlerProvider handlerProvider, HandlerProvider handlerProvider2) {
        this.consumerProvider = loggerProvider;
        this.handlerProvider = handlerProvider;
        this.messagingProvider = handlerProvider2;
    }

    @Override
    public final Object get() {
        return new TypingStopNotifier((MessageConsumer) this.consumerProvider.get(), (Handler) this.handlerProvider.get(), (zendesk.classic.messaging.d) this.messagingProvider.get());
    }
}
