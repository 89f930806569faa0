/*
 * Invoking it with a composer passes the stored ComposableLambda to ComposeUtilsKt.ComposeOverlay,
 * with changed flags always computed by updateChangedFlags(7) rather than taken from the second
 * argument.
 */
package unnamed;


import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda3 implements Function2 {

	public final ComposableLambda content;

	public ComposeContentLambda3(ComposableLambda composableLambda, int i) {
		this.content = composableLambda;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		ComposeUtilsKt.ComposeOverlay(this.content, (androidx.compose.runtime.a) obj, ComposeIntUtils.updateChangedFlags(7));
		return Unit.INSTANCE;
	}
}
