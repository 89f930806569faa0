/*
 * Deferred event dispatch: on invoke, sends one fixed settings event to the stored handler, chosen
 * by a type code.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.setting.SettingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsEventInvoker implements Function0 {
	public final int type;
	public final Function1 eventHandler;

	public SettingsEventInvoker(int type, Function1 eventHandler) {
		this.type = type;
		this.eventHandler = eventHandler;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		int type = this.type;
		Function1 eventHandler = this.eventHandler;
		switch (type) {
			case 0:
				// Type 0 sends the privacy selection event.
				eventHandler.invoke(PrivacyEvent.Selected.INSTANCE);
				return Unit.INSTANCE;
			// Every other code, including negative ones, sends the notification preference action.
			default:
				eventHandler.invoke(SettingAction.NotificationPreferenceAction.INSTANCE);
				return Unit.INSTANCE;
		}
	}
}
