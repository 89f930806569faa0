/*
 * A zero-argument function whose kind picks both how target is cast and what it does with it; the
 * first two kinds return Unit.
 */
package unnamed;

import com.dratatix.tv.lib.v2.presentation.maintenance_dialog.MaintenanceDialogViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction03 implements Function0 {
    public final int kind;
    public final Object target;

    public DispatchingFunction03(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Kind 0 casts target to Function1 and passes it DownloadListClicked. Kind 1 invokes
        // target as a Function0. Kind 2 returns com.braze.support.d.b(target). Any other kind
        // casts target to com.braze.managers.r and returns r.a on it.
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(MaintenanceDialogViewModel.ViewAction.DownloadListClicked.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 2:
                return com.braze.support.d.b(this.target);
            default:
                return com.braze.managers.r.a((com.braze.managers.r) this.target);
        }
    }
}
