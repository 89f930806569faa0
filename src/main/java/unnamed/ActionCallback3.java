/*
 * Runs one of four zero-argument actions chosen by kind, casting the stored target to the type
 * that kind expects. Kind 0 builds a result from a notification action button, kind 1 sends a
 * back-click event to an inbox fragment's view model, kind 2 passes a signal event to a
 * one-argument callback, and any other kind delegates to a StepData helper.
 */
package unnamed;

import com.braze.models.push.BrazeNotificationPayload;
import com.braze.push.BrazeNotificationActionUtils;
import com.braze.ui.actions.brazeactions.steps.StepData;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxFragment;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxViewModel;
import com.dratatix.tv.lib.v2.presentation.no_service_dialog.NoServiceDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback3 implements Function0 {
    /**
     * Must match the runtime type of target for the chosen case, or the cast in invoke throws
     * ClassCastException.
     */
    public final int kind;

    public final Object target;

    public ActionCallback3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeNotificationActionUtils.a((BrazeNotificationPayload.ActionButton) this.target);
            case 1:
                ((InboxViewModel) ((InboxFragment) this.target).viewModelDelegate.getValue()).handleEvent(InboxEvent.BackClicked.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.target).invoke(NoServiceDialogViewModel.ViewModelEvent.Signal.INSTANCE);
                return Unit.INSTANCE;
            default:
                return StepData.d((StepData) this.target);
        }
    }
}
