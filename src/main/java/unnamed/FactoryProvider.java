/*
 * Provider that builds a new y61 on every get() call.
 */
package unnamed;

import ads_mobile_sdk.y61;

public final class FactoryProvider implements ExtendedMarker {
    @Override
    public final Object get() {
        return new y61();
    }
}
