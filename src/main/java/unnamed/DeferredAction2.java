/*
 * Deferred action that, when invoked, runs one of seven fixed operations on its captured target,
 * chosen by type. The target's runtime class must match the chosen case, or the cast throws
 * ClassCastException. Cases 2, 3 and 5 perform a UI action and return Unit, while the others
 * return whatever the delegated static call produces.
 */
package unnamed;

import com.braze.Braze;
import com.braze.support.BrazeFileUtils;
import com.braze.ui.actions.brazeactions.steps.StepData;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogFragment;

import java.io.File;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction2 implements Function0 {
    public final int type;
    public final Object target;

    public DeferredAction2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object target = this.target;
        // Type 6, and any value outside 0 to 5, falls to the default case, which expects a Date
        // target.
        switch (type) {
            case 0:
                return Braze.V0((PendingBrazeEvent) target);
            case 1:
                return BrazeFileUtils.j((File) target);
            // Sends the maintenance dialog's ButtonClicked action to the captured handler
            // function.
            case 2:
                {
                    ((Function1) target).invoke(com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogContract.UiAction.ButtonClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            // Routes the button click to the no-service dialog's view model as a ButtonClicked
            // event.
            case 3:
                ((NoServiceDialogFragment) target).getViewModel().handleEvent(com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogContract.Event.ButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                return StepData.c((StepData) target);
            case 5:
                {
                    ((ActionCallbacks) target).onAction.invoke();
                    return Unit.INSTANCE;
                }
            default:
                return com.braze.support.d.c((Date) target);
        }
    }
}
