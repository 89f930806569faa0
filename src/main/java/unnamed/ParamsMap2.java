/*
 * Subclass of ads_mobile_sdk.ll3 that hands its map unchanged to the superclass constructor.
 */
package unnamed;

import java.util.Map;

public final class ParamsMap2 extends ads_mobile_sdk.ll3 {
    public ParamsMap2(Map map) {
        super(map);
    }
}
