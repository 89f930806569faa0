/*
 * Draws the player overlay as layers in one Box: two half-width progress bars along the bottom, an
 * optional handle strip on the left edge, a centred spinner and the error view. It keeps no state
 * of its own and draws only from the flags and progress values passed in. Every tap goes back
 * through the callbacks, and the list-bar callbacks receive leftBarProgress as their argument.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The player's themed overlay (showThemedContent): the episode-list bar on the left with its
 * progress, the right bar with the playback progress, a progress ring while loading and the
 * offline / buffering error.
 */
@Composable
fun ThemedContentBody(
    modifier: Modifier,
    isErrorOccurred: Boolean,
    isListBarVisible: Boolean,
    isListBarHandleVisible: Boolean,
    isListBarDragging: Boolean,
    isOffline: Boolean,
    isErrorVisible: Boolean,
    isLoading: Boolean,
    onRightBarClick: () -> Unit,
    rightBarProgress: Float,
    leftBarProgress: Float,
    onListBarClick: (Any) -> Unit,
    onListBarHandleDragEnd: (Any) -> Unit
) {
    Box(modifier) {
        if (isListBarVisible) {
            // fillMaxWidth(0.5f) gives this bar the left half, opposite the right bar at
            // BottomEnd. It turns yellow while isListBarDragging is true.
            LinearProgressIndicator(
                progress = { leftBarProgress },
                color = if (isListBarDragging) Color.Yellow else Color.White,
                modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth(0.5f).padding(8.dp)
                    .customClickable { onListBarClick(leftBarProgress) }
            )
        }
        if (isListBarHandleVisible) {
            // The handle draws nothing and is a full-height strip at the left edge. Its
            // customClickable passes the left bar's current progress to onListBarHandleDragEnd.
            Box(Modifier.align(Alignment.CenterStart).fillMaxHeight().padding(4.dp)
                .customClickable { onListBarHandleDragEnd(leftBarProgress) })
        }
        // The right bar is drawn whatever the flags are, unlike the left bar and the handle.
        LinearProgressIndicator(
            progress = { rightBarProgress },
            color = Color.White,
            modifier = Modifier.align(Alignment.BottomEnd).fillMaxWidth(0.5f).padding(8.dp)
                .customClickable { onRightBarClick() }
        )
        // The spinner is hidden whenever an error has occurred, so it never shows together with an
        // error view.
        if (isLoading && !isErrorOccurred) {
            CircularProgressIndicator(color = Color.White, modifier = Modifier.align(Alignment.Center))
        }
        // It is drawn last, so in the Box it sits above the bars and the spinner. It is given
        // onRightBarClick as its action.
        showOfflineOrBufferingError(isErrorVisible, isOffline, onRightBarClick)
    }
}
