/*
 * Compose restart lambda that calls ContentComposables.render again with the stored state,
 * modifier and changed flags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierContentLambda2 implements Function2 {
	public final androidx.compose.ui.d modifier;
	public final ContentState state;
	public final int changed;

	public ModifierContentLambda2(int changed, ContentState state, androidx.compose.ui.d modifier) {
		this.modifier = modifier;
		this.state = state;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		androidx.compose.runtime.a composer = (androidx.compose.runtime.a) obj;
		((Integer) obj2).intValue();
		// Bit 0 of the changed flags is set before updateChangedFlags; the second argument's
		// integer is ignored.
		ContentComposables.render(ComposeIntUtils.updateChangedFlags(this.changed | 1), this.state, composer, this.modifier);
		return Unit.INSTANCE;
	}
}
