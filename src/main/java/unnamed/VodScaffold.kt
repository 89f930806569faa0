/*
 * Draws the title bar over the micro-drama VOD screen from the player view model. It collects the
 * player's UI state, so it recomposes when the episode list changes, and it draws nothing until
 * there are items and a non-empty title.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/** The micro-drama VOD screen's top bar: the series' title once its episodes are known. */
object VodScaffold {
    @JvmStatic
    @Composable
    fun showTopBar(viewModel: MDVodViewModel) {
        val state by viewModel.playerViewModel.uiState.collectAsState()
        val title = viewModel.playerViewModel.title
        if (state.items.isNotEmpty() && !title.isNullOrEmpty()) {
            // zIndex 1 puts the bar above siblings drawn at the default 0.
            Box(Modifier.zIndex(1f).fillMaxWidth().padding(16.dp)) {
                Text(text = title, color = Color.White, fontSize = 18.sp)
            }
        }
    }
}
