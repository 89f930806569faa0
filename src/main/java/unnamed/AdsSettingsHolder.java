/*
 * Creates the shared static adsSettings once, when the class is initialized, from cs3.d,
 * cs3.MESSAGE and the result of tv0.o().
 */
package unnamed;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.tv0;

public abstract class AdsSettingsHolder {

    public static final dn1 adsSettings;

    static {
        uqb defaults = cs3.d;
        jwa messageType = cs3.MESSAGE;
        tv0 builder = tv0.o();
        adsSettings = new dn1(defaults, messageType, builder);
    }
}
