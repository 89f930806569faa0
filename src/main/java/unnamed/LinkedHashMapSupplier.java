/*
 * Passes the map to the ads_mobile_sdk.e superclass; get returns the inherited field a.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class LinkedHashMapSupplier extends ads_mobile_sdk.e implements ValueSupplier {
   public LinkedHashMapSupplier(LinkedHashMap map) {
      super(map);
   }

   public Object get() {
      return this.a;
   }
}
