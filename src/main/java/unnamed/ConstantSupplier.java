/*
 * Returns whatever the static field uj3.a holds at the moment of each get call.
 */
package unnamed;

public final class ConstantSupplier implements ExtendedMarker {
    @Override // unnamed.ExtendedMarker
    public final Object get() {
        return ads_mobile_sdk.uj3.a;
    }
}
