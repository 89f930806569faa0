/*
 * A zero-argument function whose result depends on a type code fixed at construction. Codes 0, 1
 * and 2 each return a different Braze static accessor's value.
 */
package unnamed;

import com.braze.Braze;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;

import kotlin.jvm.functions.Function0;

public final class BrazeSingletonSupplier5 implements Function0 {
	public final int type;

	public BrazeSingletonSupplier5(int type) {
		this.type = type;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		switch (this.type) {
			case 0: return Braze.H();
			case 1: return InAppMessageHtmlBaseView.a();
			case 2: return com.braze.triggers.managers.a.a();
			// Any code other than 0, 1 or 2, including negative ones, takes this branch.
			default: return com.braze.managers.t.e();
		}
	}
}
