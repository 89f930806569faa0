/*
 * Subclass of iu0 whose constructor takes no arguments and passes the result of
 * ads_mobile_sdk.c60.h() to the superclass.
 */
package unnamed;

public final class DefaultAdLoader extends ads_mobile_sdk.iu0 {
    public DefaultAdLoader() {
        super(ads_mobile_sdk.c60.h());
    }
}
