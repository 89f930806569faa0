/*
 * Builds its iu0 parent from whatever yv0.c() returns and takes no arguments.
 */
package unnamed;

import ads_mobile_sdk.yv0;

public final class DefaultAdRequest extends ads_mobile_sdk.iu0 {

  public DefaultAdRequest() {
    super(yv0.c());
  }
}
