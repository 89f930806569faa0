/*
 * Runs one of two deferred actions, chosen by kind, on an untyped target and argument fixed at
 * construction. Kind 0 hands a credential exception to a call on its credential controller. Any
 * other kind passes a job scheduler service and its JobParameters to that service's static helper.
 */
package unnamed;

import android.app.job.JobParameters;

import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class ControllerJobRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ControllerJobRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        // The casts assume the constructor received objects that match the kind. A mismatch fails
        // with ClassCastException only when run executes.
        switch (i) {
            case 0:
                CredentialProviderGetDigitalCredentialController credentialProviderGetDigitalCredentialController = (CredentialProviderGetDigitalCredentialController) obj2;
                GetCredentialException getCredentialException = (GetCredentialException) obj;
                credentialProviderGetDigitalCredentialController.f().a(getCredentialException);
                return;
            default:
                JobInfoSchedulerService.a((JobInfoSchedulerService) obj2, (JobParameters) obj);
                return;
        }
    }
}
