/*
 * Wraps an audio focus listener so that disposing a Compose effect abandons audio focus for that
 * listener.
 */
package unnamed

import android.media.AudioManager
import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable handle for audio focus request
 */
class AudioFocusHandle(
    private val audioManager: AudioManager,
    private val focusListener: AudioManager.OnAudioFocusChangeListener
) : DisposableEffectResult {
    override fun dispose() {
        audioManager.abandonAudioFocus(focusListener)
    }
}
