/*
 * Final iu0 subclass whose constructor only passes its ku0 argument up.
 */
package unnamed;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class SdkAdapter extends iu0 {
    public SdkAdapter(ku0 extras) {
        super(extras);
    }
}
