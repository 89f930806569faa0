/*
 * Final subclass that hands its impression and click event sources and its Function1 straight to
 * the ads_mobile_sdk.us1 constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AdRequestWrapper2 extends ads_mobile_sdk.us1 {
	public AdRequestWrapper2(final AdEventSource impression, final AdEventSource click, final Function1 default2) {
		super(impression, click, default2);
	}
}
