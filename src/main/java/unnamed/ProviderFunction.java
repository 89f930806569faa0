/*
 * Zero-argument Kotlin function that acts on a target object fixed at construction, with kind
 * choosing the action. Four of the five branches pass the target to a static Braze library call
 * and return its result. Kind 3 instead sends BackClicked to a maintenance dialog's view model and
 * returns Unit.
 */
package unnamed;

import com.braze.Braze;
import com.braze.support.BrazeFileUtils;
import com.braze.support.JsonUtils;
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogFragment;
import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogViewModel;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class ProviderFunction implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Arguments come target first and kind second. The target must have the type that the chosen
     * branch casts to, for example a File for kind 1, or invoke throws ClassCastException.
     */
    public ProviderFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Object obj = this.target;
                return Braze.o1((Braze) obj);
            case 1:
                Object obj2 = this.target;
                return BrazeFileUtils.h((File) obj2);
            case 2:
                Object obj3 = this.target;
                return JsonUtils.e((String) obj3);
            case 3:
                Object obj4 = this.target;
                ((MaintenanceDialogFragment) obj4).getViewModel().handleAction(MaintenanceDialogViewModel.ViewAction.BackClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                Object obj5 = this.target;
                return com.braze.support.i.b((JSONObject) obj5);
        }
    }
}
