/*
 * Adds no behavior; it only passes the result of o40.c() to its superclass constructor.
 */
package unnamed;

public final class DefaultAdsExecutor extends ads_mobile_sdk.iu0 {
    public DefaultAdsExecutor() {
        super(ads_mobile_sdk.o40.c());
    }
}
