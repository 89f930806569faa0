package unnamed

import android.media.AudioManager

/**
 * Disposable handle for audio focus request
 */
class AudioFocusHandle(
    private val audioManager: AudioManager,
    private val focusListener: AudioManager.OnAudioFocusChangeListener
) : Disposable2 {
    /**
     * Releases the focus held for this listener through the listener-based abandon call.
     */
    override fun dispose() {
        audioManager.abandonAudioFocus(focusListener)
    }
}
