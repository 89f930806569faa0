/*
 * Callback that wraps a holder's packed size in a PackedSize and stores it in a mutable state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaybackTimeUpdater implements Function1 {
	public final MutableValueState state;

	public PlaybackTimeUpdater(MutableValueState state) {
		this.state = state;
	}

	@Override // kotlin.jvm.functions.Function1
	public final Object invoke(Object obj) {
		SizeHolder holder = (SizeHolder) obj;
		// getClass() serves as a null check: a null holder throws before the state is touched.
		holder.getClass();
		this.state.setValue(new PackedSize(holder.getPackedSize()));
		return Unit.INSTANCE;
	}
}
