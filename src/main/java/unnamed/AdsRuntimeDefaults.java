/*
 * Subclass of iu0 that passes zw1.i() to the superclass constructor.
 */
package unnamed;

import ads_mobile_sdk.zw1;

public final class AdsRuntimeDefaults extends ads_mobile_sdk.iu0 {
  public AdsRuntimeDefaults() {
    super(zw1.i());
  }
}
