/*
 * Receives picked media URIs as a list, or the URI of one taken photo.
 */
package unnamed

import android.net.Uri

interface MediaPickerListener {
    fun onMediaSelected(mediaList: List<Uri>)

    fun onPhotoTaken(uri: Uri)
}
