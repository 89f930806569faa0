/*
 * Reads credential results out of an intent's extras. A platform GetCredentialException is
 * converted to the androidx exception type from its message and type. A platform
 * GetCredentialResponse is wrapped as a SignInCallback around its credential. Each method returns
 * null when its extra is absent.
 */
package unnamed

import android.content.Intent
import android.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException

object CredentialIntentParser {
    /** Extracts the credential exception from the intent. */
    fun toCredentialException(intent: Intent): GetCredentialException? {
        intent.getSerializableExtra(
            "android.service.credentials.extra.GET_CREDENTIAL_EXCEPTION",
            android.credentials.GetCredentialException::class.java
        )?.let {
            return GetExceptionConverter.convert(it.message, it.type)
        }
        return null
    }

    /** Extracts the credential response from the intent. */
    fun toCredentialResponse(intent: Intent): SignInCallback? {
        intent.getParcelableExtra(
            "android.service.credentials.extra.GET_CREDENTIAL_RESPONSE",
            GetCredentialResponse::class.java
        )?.let {
            return SignInCallback(BundleRoute.fromCredential(it.credential))
        }
        return null
    }
}
