/*
 * Kotlin callback that sends one fixed action to the stored handler and returns Unit. Kind 0 sends
 * the screen Confirm action, and any other kind sends the download-settings action.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.setting.SettingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchInvoker2 implements Function0 {
    public final int kind;
    /**
     * Receives the action; its return value is ignored.
     */
    public final Function1 action;

    public DispatchInvoker2(int i, Function1 function1) {
        this.kind = i;
        this.action = function1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.action.invoke(ScreenAction.Confirm.INSTANCE);
                break;
            default:
                this.action.invoke(SettingAction.DownloadSettingsAction.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
