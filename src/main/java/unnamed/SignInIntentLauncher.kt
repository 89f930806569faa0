/*
 * Receives a BeginSignInResult and launches its pending intent's sender for a result from the
 * captured activity with the captured request code. A SendIntentException is caught and passed to
 * the activity with the code GET_UNKNOWN and the exception message, so it never propagates.
 */
package unnamed


import kotlin.jvm.internal.Lambda
import android.content.IntentSender
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.auth.api.identity.BeginSignInResult

class SignInIntentLauncher(
    val `$activity`: HiddenActivity,
    val `$signInIntentRequestCode`: Int
) : Lambda<Unit>(1), (BeginSignInResult) -> Unit {
    override fun invoke(`p1`: BeginSignInResult) {
        val result = `p1`
        try {
            `$activity`.i = true
            `$activity`.startIntentSenderForResult(result.pendingIntent.intentSender,
                    `$signInIntentRequestCode`, null, 0, 0, 0, null)
        } catch (e: IntentSender.SendIntentException) {
            // h must be non-null here, or the !! throws.
            `$activity`.a(`$activity`.h!!, "GET_UNKNOWN",
                    "During begin sign in, one tap ui intent sender failure: " + e.message)
        }
    }
}
