/*
 * ExtendedMarker whose get always returns the boxed Integer 1.
 */
package unnamed;

public final class OneSupplier implements ExtendedMarker {
    @Override
    public final Object get() {
        return 1;
    }
}
