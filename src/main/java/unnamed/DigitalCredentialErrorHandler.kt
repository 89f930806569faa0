/*
 * Forwards a credential error by passing a CredentialErrorTask of kind 0 to execute on the result
 * of controller.g().
 */
package unnamed

import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController

class DigitalCredentialErrorHandler(val controller: CredentialProviderGetDigitalCredentialController) : Function1<GetCredentialException, Unit> {
    override fun invoke(exception: GetCredentialException) {
        controller.g().execute(CredentialErrorTask(0, controller, exception))
    }
}
