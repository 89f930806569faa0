/*
 * Builds a small provider graph for classic messaging from a context, a config list and an event
 * listener, and exposes its parts through the MessagingDependencies getters. The constructor wraps
 * each provider with Factories.wrap and Memoizer.memoize, and the getters read those wrappers
 * through get() and cast the result. The controller comes from a chain of providers that combines
 * settings, resources, configs and the listener. The media file resolver is the exception: it is
 * requested from MediaFileResolver_Factory on every call instead of being held in a field.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.squareup.picasso.Picasso;

import java.util.List;

import zendesk.core.MediaFileResolver;
import zendesk.core.MediaFileResolver_Factory;

public final class ClassicMessagingDependencies implements MessagingDependencies {
    public final MemoizedDependencyProvider controller;
    public final Context context;
    public final InstanceProvider contextProvider;
    public final zendesk.classic.messaging.e eventListener;
    public final MemoizedDependencyProvider handler;
    public final MemoizedDependencyProvider picassoHolder;
    public final MemoizedDependencyProvider resourcesHolder;
    public final InstanceProvider configsProvider;
    public final InstanceProvider eventListenerProvider;

    public ClassicMessagingDependencies(Context context, List<MessagingConfig> list, zendesk.classic.messaging.e eventListener) {
        this.eventListener = eventListener;
        this.context = context;
        // One instance provider for the context feeds the Picasso, Resources and settings
        // providers, so all of them see the same context.
        InstanceProvider contextFactory = InstanceProvider.of(context);
        this.contextProvider = contextFactory;
        this.picassoHolder = Memoizer.memoize(Factories.wrap(new PicassoProvider(contextFactory)));
        this.resourcesHolder = Memoizer.memoize(Factories.wrap(new ResourcesProvider(contextFactory)));
        this.configsProvider = InstanceProvider.of(list);
        this.eventListenerProvider = InstanceProvider.of(eventListener);
        // The settings provider is used only inside the controller chain below and is not stored
        // in a field.
        MemoizedDependencyProvider memoize = Memoizer.memoize(Factories.wrap(new SettingsProvider(contextFactory, new ContextProvider(contextFactory))));
        // Controller chain from inside out: settings, then ProviderDelegate, then
        // ClassicMessagingFactory, which also takes resources, configs and the event listener,
        // then MessagingViewModelProvider2. Each layer is wrapped and memoized.
        this.controller = Memoizer.memoize(Factories.wrap(new MessagingViewModelProvider2(Memoizer.memoize(Factories.wrap(new ClassicMessagingFactory(this.resourcesHolder, this.configsProvider, this.eventListenerProvider, Memoizer.memoize(Factories.wrap(new ProviderDelegate(memoize)))))))));
        // The handler comes from a shared singleton factory instance and takes no input from this
        // object.
        this.handler = Memoizer.memoize(Factories.wrap(MessagingControllerProviderImpl1.SingletonHolder.INSTANCE));
    }

    @Override
    public final Resources getResources() {
        return (Resources) this.resourcesHolder.get();
    }

    @Override
    public final MediaFileResolver getMediaFileResolver() {
        return MediaFileResolver_Factory.newInstance(this.context);
    }

    @Override
    public final zendesk.classic.messaging.k getController() {
        return (zendesk.classic.messaging.k) this.controller.get();
    }

    @Override
    public final MessageHandler getHandler() {
        return (MessageHandler) this.handler.get();
    }

    @Override
    public final Picasso getPicasso() {
        return (Picasso) this.picassoHolder.get();
    }

    @Override
    public final zendesk.classic.messaging.e getEventListener() {
        // Returns the listener given to the constructor directly, not through
        // eventListenerProvider.
        return this.eventListener;
    }
}
