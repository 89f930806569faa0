/*
 * Runs one of three deferred actions chosen by kind, casting target and payload to the types that
 * action needs. Kind 0 reports an error to a credential controller's callback. Kind 1 passes a
 * video size to an event dispatcher. Any other kind hands the bitmap target and the image view
 * payload to a static helper.
 */
package unnamed

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize

class DispatchRunnable5(
    private val kind: Int,
    private val target: Any?,
    private val payload2: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects a controller as target and a Throwable as payload; any other
                // types fail with ClassCastException.
                val controller = target as CredentialProviderCreatePublicKeyCredentialController
                val exception = payload2 as Throwable
                // An unset callback throws instead of dropping the error. The exception's message
                // becomes the message of the DOM exception.
                val callback = controller.callback
                    ?: throw UninitializedPropertyAccessException("lateinit property callback has not been initialized")
                callback.onError(
                    CreatePublicKeyCredentialDomException(
                        PublicKeyDomError(),
                        exception.message
                    )
                )
            }
            1 -> {
                val payload = payload2 as VideoSize
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                VideoRendererEventListener.EventDispatcher.f(dispatcher, payload)
            }
            else -> {
                val payload = payload2 as ImageView
                val bitmap = target as Bitmap
                com.braze.images.f.a(bitmap, payload)
            }
        }
    }
}
