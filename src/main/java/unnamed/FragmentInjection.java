/*
 * Builds an injected view-model factory for a fragment. It looks up a dependency holder entry
 * point for that fragment and combines the holder's map and service factory with a delegate
 * factory supplied by the caller.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class FragmentInjection {
    public static InjectedViewModelFactory createInjectedFactory(Fragment fragment, ModelProvider.Factory factory) {
        Dependencies dependencies = ((DependencyHolder) EntryPointLookup.get(DependencyHolder.class, fragment)).getDependencies();
        // A null delegate factory throws NullPointerException here, before the injected factory is
        // built.
        return new InjectedViewModelFactory(dependencies.factory, Objects.requireNonNull(factory), dependencies.handle);
    }

    public static final class Dependencies {
        public final ImmutableMapHolder factory;
        public final ServiceFactory handle;

        public Dependencies(ImmutableMapHolder immutableMapHolder, ServiceFactory serviceFactory) {
            this.factory = immutableMapHolder;
            this.handle = serviceFactory;
        }
    }

    public interface DependencyHolder {
        Dependencies getDependencies();
    }

    public interface DependencyProvider {
        Dependencies getDependencies();
    }
}
