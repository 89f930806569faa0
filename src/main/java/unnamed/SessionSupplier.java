/*
 * Each get asks the source provider for its value, discards it, then returns a new Session.
 */
package unnamed;

public final class SessionSupplier implements ResultCallback4 {
    public final DependencyProvider source;

    public SessionSupplier(final DependencyProvider source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        this.source.get();
        return new Session();
    }
}
