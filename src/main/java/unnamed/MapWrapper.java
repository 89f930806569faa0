/*
 * Passes the given map unchanged to its superclass constructor and adds nothing else.
 */
package unnamed;

import java.util.Map;

public final class MapWrapper extends ads_mobile_sdk.ll3 {
    public MapWrapper(final Map map) {
        super(map);
    }
}
