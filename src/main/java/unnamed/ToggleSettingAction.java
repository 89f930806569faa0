/*
 * Function1 that writes each checked state it receives into the captured ProfileUiState through
 * setShowVideoAd, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleSettingAction implements Function1<Boolean, Unit> {
    public final ProfileUiState target;

    public ToggleSettingAction(ProfileUiState target) {
        this.target = target;
    }

    @Override
    public final Unit invoke(Boolean checked) {
        // A null argument fails unboxing.
        boolean isChecked = checked.booleanValue();
        target.setShowVideoAd(isChecked);
        return Unit.INSTANCE;
    }
}
