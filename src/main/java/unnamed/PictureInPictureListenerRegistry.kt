package unnamed

import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

/**
 * To remove a listener, pass the same consumer instance that was added.
 */
interface PictureInPictureListenerRegistry {
    /**
     * Adds a listener for [PictureInPictureModeInfo] changes.
     *
     * @param consumer the consumer of the [PictureInPictureModeInfo]
     */
    fun addOnPictureInPictureModeChangedListener(
        consumer: Consumer<PictureInPictureModeChangedInfo>
    )

    /**
     * Removes a listener for [PictureInPictureModeInfo] changes.
     *
     * @param consumer the previously added consumer
     */
    fun removeOnPictureInPictureModeChangedListener(
        consumer: Consumer<PictureInPictureModeChangedInfo>
    )
}
