/*
 * Sends a click event to the stored action and picks the event type by kind: 0 sends
 * UiEvent.Click, and every other value sends ProfileEvent.Click. Whatever the action returns is
 * dropped, and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileClickAction implements Function0 {
    public final int kind;
    public final Function1 action;

    public ProfileClickAction(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

	@Override
    public final Object invoke() {
		int kind = this.kind;
		Function1 action = this.action;
		switch(kind) {
			case 0:
			       action.invoke(UiEvent.Click.INSTANCE);
			       return Unit.INSTANCE;
			default:
				action.invoke(com.dratatix.tv.lib.v2.presentation.profile.ProfileEvent.Click.INSTANCE);
				return Unit.INSTANCE;
		}
    }
}
