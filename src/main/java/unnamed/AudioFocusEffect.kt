/*
 * Holds music audio focus while this composable stays in the composition and calls the callback on
 * permanent or transient loss; ducking losses are ignored, and focus is abandoned on dispose.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun AudioFocusEffect(onLossCallback: () -> Unit) {
    val context = LocalContext.current
    val audioManager = remember {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    // Remembered without keys, so request and abandon get the same listener, and it keeps the
    // callback from the first composition.
    val focusChangeListener = remember {
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
            ) {
                onLossCallback()
            }
        }
    }

    DisposableEffect(Unit) {
        audioManager.requestAudioFocus(
            focusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        onDispose {
            audioManager.abandonAudioFocus(focusChangeListener)
        }
    }
}
