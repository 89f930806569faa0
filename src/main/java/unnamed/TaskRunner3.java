/*
 * Runnable that, for type 0, shows a PrivilegesAllowedDialog built from the owner's error message
 * code and the argument 2; any other type does nothing.
 */
package unnamed;

import com.dratatix.tv.lib.view.dialog.PrivilegesAllowedDialog;

/**
 * type picks the action, and target must match it: 0 needs a PrivilegesDialogHolder.
 */
public final class TaskRunner3 implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunner3(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // The cast throws ClassCastException when target is not a PrivilegesDialogHolder.
                new PrivilegesAllowedDialog(((PrivilegesErrorHandler.PrivilegesDialogHolder) target).owner.errorMessageCode, 2).showDialog();
                return;
            default:
                return;
        }
    }
}
