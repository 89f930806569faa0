/*
 * Provides dependencies by forwarding each getDependencies call to the wrapped
 * CompositeServiceFactory and returning its result.
 */
package unnamed;

public final class DelegatingAdapter extends DependencyProvider {
    public final CompositeServiceFactory delegate;

    public DelegatingAdapter(CompositeServiceFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final FragmentInjection.Dependencies getDependencies() {
        return this.delegate.getDependencies();
    }
}
