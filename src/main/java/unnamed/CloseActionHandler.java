/*
 * Handles the close message by passing the CUSTOM event to the ad context's click listener, if one
 * is set. It does nothing else, always returns Unit, and reports its type as GMSG_CLOSE.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;

import ads_mobile_sdk.cy0;
import ads_mobile_sdk.ev;
import ads_mobile_sdk.hw0;

public final class CloseActionHandler implements GmsgHandler {

	@Override
	public final Object handle(cy0 adContext, Map params, Continuation2 continuation) {
		ClickListener listener = adContext.o;
		if (listener != null) {
			listener.onClick(ev.CUSTOM);
		}
		return Unit.INSTANCE;
	}

	@Override
	public final hw0 getType() {
		return hw0.GMSG_CLOSE;
	}
}
