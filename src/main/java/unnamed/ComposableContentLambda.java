/*
 * Takes a composer and a changed-flags int, and passes bit 0 and whether the low two bits differ
 * from 2 to composer2.y. It renders ComposableScreen when that returns true, and otherwise calls
 * l.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
	@Override
	public final Object invoke(Object obj, Object obj2) {
		androidx.compose.runtime.a composer2 = (androidx.compose.runtime.a) obj;
		int intValue = (Integer) obj2;
		if (composer2.y(intValue & 1, (intValue & 3) != 2)) {
			ComposableScreen.render(composer2, 0);
		} else {
			composer2.l();
		}
		return Unit.INSTANCE;
	}
}
