/*
 * Subclasses iu0 and only passes the result of hb2.c() to its constructor.
 */
package unnamed;

public final class AdsDefaultConfig extends ads_mobile_sdk.iu0 {

    public AdsDefaultConfig() {
        super(ads_mobile_sdk.hb2.c());
    }
}
