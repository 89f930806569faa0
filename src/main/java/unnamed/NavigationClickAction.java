package unnamed;

import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogViewModel;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 sends the maintenance-dialog retry press, and any other kind sends the no-service retry
 * press. Each call sends its event again.
 */
public final class NavigationClickAction implements Function0<Unit> {

    public NavigationClickAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public final int kind;
    public final Function1 callback;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(MaintenanceDialogViewModel.ViewAction.RetryAgainPressDown.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(NoServiceDialogViewModel.ViewModelEvent.RetryAgainPressDown.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
