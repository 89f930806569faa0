/*
 * When invoked, returns one of several values chosen by kind. Each comes from a static accessor,
 * except kind 5, which returns Unit.INSTANCE.
 */
package unnamed;

import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.models.inappmessage.InAppMessageSlideup;
import com.braze.models.inappmessage.MessageButton;
import com.braze.push.BrazePushReceiver;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageViewLifecycleListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SingletonProvider2 implements Function0 {
	public final int kind;

	/**
	 * kind is fixed at construction, so each instance always returns from the same branch.
	 */
	public SingletonProvider2(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		Object result;
		switch (kind) {
			case 0:
				result = BrazeActivityLifecycleCallbackListener.l();
				break;
			case 1:
				result = BrazePushReceiver.Companion.m();
				break;
			case 2:
				result = DefaultInAppMessageViewLifecycleListener.d();
				break;
			case 3:
				result = InAppMessageSlideup.l();
				break;
			case 4:
				result = MessageButton.c();
				break;
			case 5:
				result = Unit.INSTANCE;
				break;
			// Any kind outside 0 to 5, negatives included, falls through to this accessor.
			default:
				result = com.braze.managers.h.j();
				break;
		}

		return result;
	}
}
