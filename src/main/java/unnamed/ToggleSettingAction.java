package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleSettingAction implements Function1 {
    public final ProfileUiState target;

    public ToggleSettingAction(ProfileUiState profileUiState) {
        this.target = profileUiState;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument fails the cast, and null fails unboxing.
        boolean isChecked = ((Boolean) obj).booleanValue();
        target.showVideoAd = isChecked;
        return Unit.a;
    }
}
