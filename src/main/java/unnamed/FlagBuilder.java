/*
 * Builder over an fm0 request; applyFlags copies a value from the metadata and ORs 8 into the
 * request's flags.
 */
package unnamed;

import ads_mobile_sdk.fm0;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ta3;

public final class FlagBuilder extends iu0 {

  public FlagBuilder() {
    super(fm0.g());
  }

  public final void applyFlags(ta3 updateStatusMetadata) {
    b$1();
    fm0 request = (fm0) this.b;
    fm0.f(request, updateStatusMetadata.a);
    // Turns on bit 8 of the flags.
    fm0.d(request, fm0.c(request) | 8);
  }

}
