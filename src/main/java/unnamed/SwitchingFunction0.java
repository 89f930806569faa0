/*
 * Runs one of three actions chosen by mode on the stored value. 0 calls BrazeWebViewClient.f, 1
 * refreshes a text modifier node and returns TRUE, and any other mode calls
 * com.braze.models.outgoing.e.a on value as a List.
 */
package unnamed;

import com.braze.ui.BrazeWebViewClient;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SwitchingFunction0 implements Function0 {

	public final int mode;

	public final Object value;

	public SwitchingFunction0(Object obj, int i) {
		this.mode = i;
		this.value = obj;
	}

	@Override
	public final Object invoke() {
		switch (mode) {
			case 0: {
				return BrazeWebViewClient.f((BrazeWebViewClient) this.value);
			}
			case 1: {
				androidx.compose.foundation.text.modifiers.b node = (androidx.compose.foundation.text.modifiers.b) this.value;
				// K is cleared first, then R and P are called on the node's layout node, then its
				// semantics are invalidated.
				node.K = null;
				LayoutNodes.require(node).R();
				LayoutNodes.require(node).P();
				SemanticsNodes.invalidate(node);
				return Boolean.TRUE;
			}
			default: {
				return com.braze.models.outgoing.e.a((List) this.value);
			}
		}
	}
}
