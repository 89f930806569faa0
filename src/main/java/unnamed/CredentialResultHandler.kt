/*
 * Stores a PasswordCredential's id and password as savedEmail and savedPassword on the login
 * fragment's view model, then posts WebLoginFragmentTask with code 0 to the activity's UI thread.
 * Other credential types and errors cause no action.
 */
package unnamed

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.GetCredentialException
import java.lang.ref.WeakReference

class CredentialResultHandler(val fragmentRef: WeakReference<out BaseWebLoginFragment<*>>) : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    override fun onError(e: GetCredentialException) {
        e.message
    }

    override fun onResult(response: GetCredentialResponse) {
        val credential = response.credential
        if (credential is PasswordCredential) {
            val fragment: BaseWebLoginFragment<*>? = fragmentRef.get()
            // The weak reference may be cleared, or the fragment detached, before the callback
            // arrives; in both cases the credential is dropped.
            if (fragment != null && fragment.isAdded()) {
                fragment.getViewModel().savedEmail = credential.id
                fragment.getViewModel().savedPassword = credential.password
                fragment.getActivity()?.runOnUiThread(WebLoginFragmentTask(fragment, 0))
            }
        }
    }
}
