/*
 * ServiceModule that returns a map of string keys to true paired with a ServiceFactory, and a
 * ServiceBinder, all built from the same AppComponent and ProviderRegistry. getDependencies builds
 * the map on each call with Guava's ImmutableMap builder and wraps it in an ImmutableMapHolder.
 * getServiceBinder hands this object to the binder through self.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

public final class CompositeServiceFactory extends ServiceModule {
    /**
     * Passed to each ServiceBinder so the binder can refer back to this factory.
     */
    public final CompositeServiceFactory self = this;

    public final AppComponent dependencies;

    public final ProviderRegistry providers;

    public CompositeServiceFactory(AppComponent dependencies, ProviderRegistry providers) {
        this.dependencies = dependencies;
        this.providers = providers;
    }

    @Override
    public ServiceFactories.Dependencies getDependencies() {
        // Sized for the 20 keys added below. Guava's build throws IllegalArgumentException on a
        // repeated key, so any added key must be distinct.
        final ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.<String, Boolean>builderWithExpectedSize(20)
                .put("hy0", true)
                .put("fz0", true);
        int viewModelKey = ViewModelKeys.KEY_ID;
        builder.put("t11", true)
                .put("w11", true)
                .put("zx2", true);
        int dialogKey = DialogViewModelKeys.KEY_ID;
        builder.put("zz2", true)
                .put("com.dratatix.tv.lib.v2.presentation.error_dialog.b", true)
                .put("ed4", true)
                .put("com.dratatix.tv.lib.v2.presentation.inbox.h", true)
                .put("com.dratatix.tv.lib.v2.presentation.micro_drama.b", true);
        int screenKey = ScreenViewModelKeys.KEY_ID;
        final ImmutableMap<String, Boolean> r = builder
                .put("yv5", true)
                .put("pw5", true)
                .put("com.dratatix.tv.lib.v2.presentation.maintenance_dialog.b", true)
                .put("com.dratatix.tv.lib.v2.presentation.no_service_dialog.b", true)
                .put("com.dratatix.tv.lib.v2.presentation.offline_download.d", true)
                .put("cb7", true)
                .put("com.dratatix.tv.lib.v2.presentation.profile.d", true)
                .put("aq8", true)
                .put("ija", true)
                .put("hma", true)
                .build();
        // The map and the ServiceFactory are created per call, so each caller gets new objects.
        return new ServiceFactories.Dependencies(
                new ImmutableMapHolder<>(r),
                new ServiceFactory(
                        dependencies,
                        providers
                )
        );
    }

    @Override
    public ServiceBinder getServiceBinder() {
        return new ServiceBinder(dependencies, providers, self);
    }
}
