/*
 * Passes the given map unchanged to the ll3 superclass constructor and adds nothing else.
 */
package unnamed;

import java.util.Map;

public final class ParamsMap extends ads_mobile_sdk.ll3 {
    public ParamsMap(Map params) {
        super(params);
    }
}
