/*
 * Zero-argument function that defers one of five Braze calls on a stored argument: kinds 0 to 3
 * each cast arg to the type their call takes, and any other kind goes to managers.h.a. A
 * mismatched arg fails with ClassCastException only when invoke runs.
 */
package unnamed;

import android.content.Intent;

import com.braze.BrazeBootReceiver;
import com.braze.support.WebContentUtils;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class DispatchingFunction0 implements Function0 {
	public final int kind;
	public final Object arg;

	@Override
	public final Object invoke() {
		int i = this.kind;
		Object obj = this.arg;
		switch (i) {
			case 0:
				return BrazeBootReceiver.b((Intent) obj);
			case 1:
				return BrazeInAppMessageManager.h0((Integer) obj);
			case 2:
				return WebContentUtils.b((SignInRequest) obj);
			case 3:
				return com.braze.triggers.actions.f.a((JSONObject) obj);
			default:
				return com.braze.managers.h.a((com.braze.managers.d) obj);
		}
	}

	public DispatchingFunction0(Object obj, int i) {
		this.kind = i;
		this.arg = obj;
	}
}
