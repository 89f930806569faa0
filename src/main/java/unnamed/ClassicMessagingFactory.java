/*
 * Builds a messaging object each time get() is called, pulling resources, a module list, a
 * messaging instance and options from the four providers given at construction. Nothing is cached,
 * so every call asks each provider again and constructs a new result.
 */
package unnamed;

import android.content.res.Resources;

import java.util.List;

public final class ClassicMessagingFactory implements ResultCallback4 {
    public final Provider2<Resources> resourcesProvider;
    public final Provider2<List<MessagingModule>> modulesProvider;
    public final Provider2<zendesk.classic.messaging.e> messagingProvider;
    public final ConfigProvider optionsProvider;

    public ClassicMessagingFactory(ConfigProvider configProvider, InstanceProvider instanceProvider, InstanceProvider instanceProvider2, ConfigProvider configProvider2) {
        this.resourcesProvider = configProvider;
        this.modulesProvider = instanceProvider;
        this.messagingProvider = instanceProvider2;
        this.optionsProvider = configProvider2;
    }

    @Override
    public final Object get() {
        Resources resources = this.resourcesProvider.get();
        List<MessagingModule> list = this.modulesProvider.get();
        zendesk.classic.messaging.e messaging = this.messagingProvider.get();
        // The options provider's value is cast to MessagingOptions, so any other type fails here
        // with a ClassCastException.
        return new zendesk.classic.messaging.j(resources, list, messaging, (MessagingOptions) this.optionsProvider.get());
    }
}
