/*
 * Ad loader subclass that passes caller-supplied parameters straight to its superclass.
 */
package unnamed;

public final class CustomAdLoader extends ads_mobile_sdk.iu0 {

	public CustomAdLoader(ads_mobile_sdk.ku0 params) {
		super(params);
	}
}
