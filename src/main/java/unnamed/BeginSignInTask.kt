package unnamed

import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController

/** Posts a [BeginSignInRunnable] for the controller and the callback to the controller's executor. */
class BeginSignInTask(
    val controller: CredentialProviderBeginSignInController,
    val signInCallback: SignInCallback,
) : () -> Unit {
    override fun invoke() {
        // Each call posts a new runnable that holds the same controller and callback.
        controller.h().execute(BeginSignInRunnable(controller, signInCallback))
    }
}
