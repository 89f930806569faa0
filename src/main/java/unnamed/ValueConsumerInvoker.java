/*
 * Zero-argument function that sends a fixed action to a stored consumer. Kind 0 sends
 * ScreenAction.Close, and any other kind sends SettingAction.SubtitlePreferenceAction. It always
 * returns Unit, so the only outcome is the consumer call.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.setting.SettingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueConsumerInvoker implements Function0 {
    public final int kind;
    public final Function1 action;

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.action;
        switch (i) {
            case 0:
                function1.invoke(ScreenAction.Close.INSTANCE);
                return Unit.INSTANCE;
            default:
                function1.invoke(SettingAction.SubtitlePreferenceAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    public ValueConsumerInvoker(int i, Function1 function1) {
        this.kind = i;
        this.action = function1;
    }
}
