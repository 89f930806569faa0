/*
 * Another final iu0 subclass that just hands its ku0 argument to super.
 */
package unnamed;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class SdkAdapterAlt extends iu0 {
    public SdkAdapterAlt(ku0 extras) {
        super(extras);
    }
}
