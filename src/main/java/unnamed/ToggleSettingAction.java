package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ToggleSettingAction implements Function1<Boolean, Unit> {
    public final ProfileUiState target;

    public ToggleSettingAction(ProfileUiState profileUiState) {
        this.target = profileUiState;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        // A null argument fails unboxing.
        boolean isChecked = obj.booleanValue();
        target.setShowVideoAd(isChecked);
        return Unit.INSTANCE;
    }
}
