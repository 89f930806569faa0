package unnamed

import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Once the earlier Google account is signed out, opens Google's account chooser; its answer comes
 * back to the fragment's onActivityResult under request code 1003.
 */
class GoogleSignOutListener(val client: GoogleSignInClient, val fragment: Fragment) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (fragment.isAdded) {
            @Suppress("DEPRECATION")
            fragment.startActivityForResult(client.signInIntent, 1003)
        }
    }
}
