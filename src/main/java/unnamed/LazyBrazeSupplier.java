/*
 * Function0 that defers one of three calls on a stored argument, with kind choosing both the call
 * and the type that arg must have.
 */
package unnamed;

import com.braze.push.BrazeFirebaseMessagingService;

import kotlin.jvm.functions.Function0;

public final class LazyBrazeSupplier implements Function0 {
    public final int kind;
    public final Object arg;

    public LazyBrazeSupplier(final Object arg, final int kind) {
        this.kind = kind;
        this.arg = arg;
    }

	@Override
	public final Object invoke() {
		final int kind = this.kind;
		final Object arg = this.arg;
		// arg must be a String for kind 0, a ValueHolder for kind 1 and a
		// com.braze.triggers.actions.a for any other kind, or the cast throws ClassCastException.
		switch (kind) {
			case 0: {
				return BrazeFirebaseMessagingService.Companion.l((String) arg);
			}
			case 1: {
				return ((ValueHolder) arg).value;
			}
			default: {
				return com.braze.events.a.a((com.braze.triggers.actions.a) arg);
			}
		}
	}
}
