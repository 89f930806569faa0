/*
 * A Runnable whose kind selects the work. With 0, a JSONException goes to a public-key credential
 * controller's callback as a CreatePublicKeyCredentialDomException with an encoding-error cause.
 * Any other kind calls onDrmSessionReleased with the two values of a Pair.
 */
package unnamed

import android.util.Pair
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import org.json.JSONException

class DeferredTask2(val kind: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        val n = kind
        if (n != 0) {
            val this_ = target as androidx.media3.exoplayer.k.a
            val arg = argument as Pair<*, *>
            this_.`this$0`.h.onDrmSessionReleased(
                arg.first as Int,
                arg.second as androidx.media3.exoplayer.source.i.b
            )
            return
        }
        val this_ = target as CredentialProviderCreatePublicKeyCredentialController
        val e = argument as JSONException
        val cb = this_.callback

        val msg = e.message
        // A null or empty message is replaced by "Unknown error", so the callback never receives
        // an empty message.
        val message = if (msg != null && msg.length > 0) msg else "Unknown error"
        cb.onError(CreatePublicKeyCredentialDomException(PublicKeyEncodingException(), message))
    }
}
