/*
 * Defers one of several calls until invoke() runs. kind picks the call, and argument is cast to
 * the type that call takes, so a mismatched pair fails with ClassCastException only when invoked.
 */
package unnamed;

import com.braze.Braze;
import com.braze.images.DefaultBrazeImageLoader;
import com.braze.push.BrazeHuaweiPushHandler;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/** @noinspection ALL */
public final class BrazeLazyFunction implements Function0 {

	public final int kind;
	public final Object argument;

	public BrazeLazyFunction(Object argument, int kind) {
		super();
		this.kind = kind;
		this.argument = argument;
	}

	@Override
	public final Object invoke() {
		int kind = this.kind;
		Object argument = this.argument;
		Object result;
		switch(kind) {
		case 0:
			result = Braze.a0((Class)argument);
			break;
		case 1:
			result = BrazeHuaweiPushHandler.c((Map)argument);
			break;
		case 2:
			result = DefaultBrazeImageLoader.a((String)argument);
			break;
		case 3:
			// Kind 3 resolves a PendingValue through its own resolver; if the value is still null,
			// it reports an error and returns null.
			PendingValue pending = (PendingValue)argument;
			Object value = pending.value;
			if (value != null) {
				result = pending.resolver.resolve(pending, value);
			} else {
				Logger3.reportError("Value should be initialized");
				result = null;
			}
			break;
		// Any kind outside 0 to 3, negatives included, lands here.
		default:
			result = com.braze.storage.b.a((com.braze.storage.b)argument);
			break;
		}

		return result;
	}
}
