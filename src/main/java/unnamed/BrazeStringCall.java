/*
 * A deferred call that passes the stored string to one of two static methods, picked by the type
 * code set at construction.
 */
package unnamed;

import com.braze.Braze;
import com.braze.ui.UserJavascriptInterfaceBase;

import kotlin.jvm.functions.Function0;

public final class BrazeStringCall implements Function0 {
	public final int type;
	public final String value;

	public BrazeStringCall(String value, int type) {
		this.type = type;
		this.value = value;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		String value = this.value;
		switch (this.type) {
			case 0: return Braze.L0(value);
			// Every type other than 0, including negative codes, takes this path.
			default: return UserJavascriptInterfaceBase.E(value);
		}
	}
}
