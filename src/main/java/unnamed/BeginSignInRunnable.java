/*
 * Runs a deferred sign-in error report: run() takes the object returned by the controller's g(),
 * casts it to ResultCallback5 and passes the stored request's result to its onError.
 */
package unnamed;

import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController;

public final class BeginSignInRunnable implements Runnable {
    public final CredentialProviderBeginSignInController controller;
    public final SignInRequest request;

    public BeginSignInRunnable(CredentialProviderBeginSignInController credentialProviderBeginSignInController, SignInRequest beginSignInResult) {
        this.controller = credentialProviderBeginSignInController;
        this.request = beginSignInResult;
    }

    @Override
    public final void run() {
        ((ResultCallback5) this.controller.g()).onError(this.request.result);
    }
}
