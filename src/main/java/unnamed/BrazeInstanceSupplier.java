/*
 * Packs four zero-argument Braze calls into one Function0, with the kind field choosing which call
 * invoke makes.
 */
package unnamed;

import com.braze.Braze;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

import kotlin.jvm.functions.Function0;

public final class BrazeInstanceSupplier implements Function0 {
    public final int kind;

    public BrazeInstanceSupplier(final int kind) {
        this.kind = kind;
    }

	@Override
	public final Object invoke() {
		final int kind = this.kind;
		// Kinds 0, 1 and 2 each map to one call; any other kind, negative values included, falls
		// to the com.braze.requests.f call.
		switch (kind) {
			case 0: {
				return Braze.Companion.E();
			}
			case 1: {
				return BrazeInAppMessageManager.C();
			}
			case 2: {
				return InAppMessageImmersiveBaseView.e();
			}
			default: {
				return com.braze.requests.f.m();
			}
		}
	}
}
