/*
 * Ad loader subclass built with parameters obtained from a static factory call.
 */
package unnamed;

public final class DefaultAdLoader2 extends ads_mobile_sdk.iu0 {

	public DefaultAdLoader2() {
		super(ads_mobile_sdk.rw0.c());
	}
}
