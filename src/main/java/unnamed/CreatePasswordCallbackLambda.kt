/*
 * Wraps a password-creation controller and a callback as a no-argument function. When invoked, it
 * queues a CreatePasswordRunnable on the controller's executor instead of running it on the
 * calling thread.
 */
package unnamed

import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController

internal class CreatePasswordCallbackLambda(
    private val controller: CredentialProviderCreatePasswordController,
    private val callback: ErrorThrower2
) : () -> Unit {
    override fun invoke() {
        controller.executor.execute(
            CreatePasswordRunnable(controller, callback)
        )
    }
}
