/*
 * A Runnable that, when run, hands a stored payload to a stored target, picking one of three
 * callback shapes by kind. Kind 0 passes a credential-creation exception. Kind 1 and every other
 * value deliver DRM-keys-loaded calls.
 */
package unnamed

import android.util.Pair
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.media3.exoplayer.drm.b
import androidx.media3.exoplayer.k

// kind selects which deferred callback is delivered to target with payload.
class ResultRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as CredentialProviderCreatePublicKeyCredentialController
                payload as CreateCredentialException
                target.f.onError(payload)
            }
            1 -> {
                val elem1 = target as b.a
                val elem2 = payload as b
                // Here target supplies the two arguments and payload is the receiver, the reverse
                // of the other branches.
                elem2.onDrmKeysLoaded(elem1.a, elem1.b)
            }
            else -> {
                target as k.a
                // Any kind other than 0 or 1 lands here, and payload must be a Pair whose first
                // element is an Int.
                val arg = payload as Pair<*, *>
                target.`this$0`.h.onDrmKeysLoaded(
                    arg.first as Int,
                    arg.second as androidx.media3.exoplayer.source.i.b
                )
            }
        }
    }
}
