package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitchLambda implements Function2 {
	public final DiscoverViewModel state;
	public final boolean expanded;
	public final boolean selected;

	/**
	 * mask is not stored.
	 */
	public ComposeSwitchLambda(
			DiscoverViewModel discoverViewModel, boolean isExpanded, boolean isSelected, int mask) {
		this.state = discoverViewModel;
		this.expanded = isExpanded;
		this.selected = isSelected;
	}

	@Override
	public Object invoke(Object composerArg, Object flagsArg) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
		int flags = ((Integer) flagsArg).intValue();

		DiscoverViewModel viewModel = this.state;
		boolean isExpanded = this.expanded;
		boolean isSelected = this.selected;

		// The incoming flags are ignored. The changed flags passed on are always
		// ComposeIntUtils.updateChangedFlags(1), with the captured view model and booleans unchanged.
		ToggleButtonComposable.INSTANCE.draw(viewModel, isExpanded, isSelected, composer, ComposeIntUtils.updateChangedFlags(1));
		return Unit.INSTANCE;
	}
}
