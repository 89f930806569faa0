/*
 * A Compose entry point that owns one ExoPlayer while it stays in composition, feeds it the
 * current episode's stream URL whenever that URL changes, and overlays the episode number and a
 * loading ring. Across recompositions the player is remembered and reused for each new stream,
 * then released when the composable leaves.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * The micro-drama player: plays the current episode's stream (its playback key from the
 * distribute request) from its start position, muted when the player is, with the episode
 * number on top and a progress ring while episodes load.
 */
object PlayerSection {
    @JvmStatic
    @Composable
    fun showControls(
        screen: PlayerUiState,
        player: MicroDramaPlayerViewModel,
        state: ShortDramaPlayerUiState,
        onEvent: (PlaybackSheetAction) -> Unit,
        onControllerEvent: (ExtraOptions) -> Unit
    ) {
        val context = LocalContext.current
        // Without remember, each recomposition would build a new player that is never released.
        val exoPlayer = remember { ExoPlayer.Builder(context).build() }
        // Keyed on the remembered player, so release runs once, when the composable leaves
        // composition.
        DisposableEffect(exoPlayer) { onDispose { exoPlayer.release() } }
        val current = state.currentItem
        val url = current.streamUrl
        // Keyed on the URL, so the stream is set only when the episode's URL changes; mute and
        // resume position are read at that moment and a later change to them waits for the next
        // URL.
        LaunchedEffect(url) {
            // A null or empty URL leaves the player on whatever it had before.
            if (!url.isNullOrEmpty()) {
                exoPlayer.volume = if (player.isMuted) 0f else 1f
                // A null resume position starts the episode at 0 ms.
                exoPlayer.setMediaItem(MediaItem.fromUri(url), player.resumePosition ?: 0L)
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
            }
        }
        Box(Modifier.fillMaxSize()) {
            // The factory runs once, attaching the remembered player to the view.
            AndroidView(factory = { PlayerView(it).apply { this.player = exoPlayer } }, modifier = Modifier.fillMaxSize())
            // An episode number of 0 or below hides the label.
            if (current.episodeNumber > 0) {
                Text(text = "EP ${current.episodeNumber}", color = Color.White,
                    modifier = Modifier.align(Alignment.TopEnd).padding(16.dp))
            }
            if (screen.isLoading) {
                CircularProgressIndicator(color = Color.White, modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}
