package unnamed

import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController

/**
 * Task chosen by [kind]: 0 reports a selector launch failure to the controller's callback,
 * anything else cancels the task controller.
 */
class ControllerTask(
    val target: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // target must match the type that kind expects, otherwise a ClassCastException is thrown.
        when (kind) {
            0 -> {
                // If the callback was never set, this throws the same exception as an
                // uninitialized lateinit property.
                val callback = (target as CredentialProviderCreatePublicKeyCredentialController).f
                    ?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                callback.onError(CreateCredentialUnknownException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            }

            else -> (target as TaskController).cancel(false)
        }
    }
}
