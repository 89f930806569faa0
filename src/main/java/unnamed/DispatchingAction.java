/*
 * A Function0 that performs one of two actions on a captured target, chosen by kind.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingAction implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchingAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 0 expects a Function1 and sends it the exit-dialog-confirm action, then returns
            // Unit. Any other kind passes the target to com.braze.dispatch.g.a and returns that
            // call's result.
            case 0:
                ((Function1) target).invoke(MaintenanceDialogViewModel.ViewAction.ExitDialogConfirmClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                return com.braze.dispatch.g.a((com.braze.storage.z) target);
        }
    }
}
