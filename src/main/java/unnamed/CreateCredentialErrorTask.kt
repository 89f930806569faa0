/*
 * Runnable that reports a throwable to the controller's callback as an unknown credential-creation
 * error, passing on only the throwable's message.
 */
package unnamed

import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

internal class CreateCredentialErrorTask(
    private val controller: CredentialProviderCreatePublicKeyCredentialController,
    private val throwable: Throwable
) : Runnable {
    override fun run() {
        controller.callback.onError(CreateCredentialUnknownException(throwable.message))
    }
}
