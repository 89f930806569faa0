/*
 * Adapts one stored object to two roles: as a photo result listener it treats it as a
 * PhotoCaptureHandler, and as a Gson object constructor it treats it as a Class to instantiate.
 */
package unnamed

import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

// Holds either the photo capture handler or the class to instantiate
public class PhotoCaptureCallback(
    val photoCaptureResultListener: Any,
) : ObjectConstructor<Any>, ActivityResultListener<Boolean> {

    override fun onPhotoResult(result: Boolean) {
        val photoCaptureResultListener = photoCaptureResultListener as PhotoCaptureHandler
        // The URI is stored before the result check, so it is set even when capture fails.
        photoCaptureResultListener.inputUriPhotoTaken = photoCaptureResultListener.uriProvider()
        if (result) {
            val listener = photoCaptureResultListener.listener
            val uri = photoCaptureResultListener.inputUriPhotoTaken
            listener.onPhotoTaken(uri)
        }
    }

    override fun construct(): Any {
        return ConstructorConstructor.e(photoCaptureResultListener as Class<*>)
    }
}
