/*
 * Subclass of iu0 whose constructor passes the result of z33.h() to super.
 */
package unnamed;

public final class DefaultScopeHolder extends ads_mobile_sdk.iu0 {
    public DefaultScopeHolder() {
        super(ads_mobile_sdk.z33.h());
    }
}
