/*
 * Subclass that passes its map to the superclass constructor and adds nothing.
 */
package unnamed;

import java.util.Map;

public final class MapBackedRecord extends ads_mobile_sdk.ll3 {
    public MapBackedRecord(Map map) {
        super(map);
    }
}
