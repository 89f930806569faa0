/*
 * Puts the username as the ID and the password into the request bundle, shows the username as
 * display info, and rejects an empty password with IllegalArgumentException.
 */
package unnamed

import android.os.Bundle

class PasswordCredentialData(
    val username: String,
    val password: String,
) : CreateCredentialBase(
    Bundle().apply {
        putString("androidx.credentials.BUNDLE_KEY_ID", username)
        putString("androidx.credentials.BUNDLE_KEY_PASSWORD", password)
    },
    Bundle(),
    CreateCredentialBase.DisplayInfo(username),
) {
    init {
        require(password.isNotEmpty()) { "password should not be empty" }
    }
}
