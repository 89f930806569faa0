/*
 * Each get returns the result of DefaultValueFactory.create called with 0, 7 and null.
 */
package unnamed;

public final class DefaultValueSupplier implements ExtendedMarker {
    @Override
    public final Object get() {
        return DefaultValueFactory.create(0, 7, null);
    }
}
