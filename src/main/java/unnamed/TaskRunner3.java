package unnamed;

import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException;

import com.dratatix.tv.lib.view.dialog.PrivilegesAllowedDialog;

/**
 * type picks the action, and target must match it: 0 needs a PrivilegesDialogHolder, 1 a
 * Callback4, and any other value an AnimatorHolder.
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
                new PrivilegesAllowedDialog(((PrivilegesErrorHandler.PrivilegesDialogHolder) target).owner.errorMessageCode, 2).showDialog();
                return;
            case 1:
                ((Callback4) target).onError(new CreateCredentialProviderConfigurationException("createCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"));
                return;
            default:
                AnimatorHolder animatorHolder = (AnimatorHolder) target;
                animatorHolder.animator.start();
                // The animator starts, then animatorHolder.target is posted to run 2000 ms later.
                animatorHolder.postDelayed(animatorHolder.target, 2000L);
                return;
        }
    }
}
