package unnamed

import android.content.Context
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.datastore.dataStoreFile
import kotlin.jvm.internal.Lambda

/**
 * Deferred work chosen by [kind]: 0 posts a task to the sign-in controller's executor,
 * anything else resolves the ads core data store file.
 */
class DeferredInitializer(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val controller = target as CredentialProviderBeginSignInController
                // Only queues the work; this returns Unit, not the result of that work.
                controller.h().execute(DispatchRunnable(controller, 0))
                Unit
            }

            else -> (target as Context).dataStoreFile("google_mobile_ads_sdk_core.pb")
        }
    }
}
