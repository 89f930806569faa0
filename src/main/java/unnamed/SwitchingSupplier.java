/*
 * Returns the result of one of two Braze calls chosen by selector: 0 calls s on a
 * BrazeNotificationStyleFactory.Companion reference, and any other value calls
 * com.braze.events.a.u().
 */
package unnamed;

import com.braze.push.BrazeNotificationStyleFactory;

import kotlin.jvm.functions.Function0;

public final class SwitchingSupplier implements Function0 {

	public final int selector;

	public SwitchingSupplier(int i) {
		this.selector = i;
	}

	@Override
	public final Object invoke() {
		switch (selector) {
			case 0: {
				return ((BrazeNotificationStyleFactory.Companion) null).s();
			}
			default: {
				return com.braze.events.a.u();
			}
		}
	}
}
