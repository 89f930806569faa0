/*
 * Passes the given config straight to the parent constructor, adding nothing.
 */
package unnamed;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class AdsConfigWrapper
extends iu0 {
    public AdsConfigWrapper(ku0 config) {
        super(config);
    }
}
