/*
 * Three stateless composables, each drawing one icon of the short-drama player's side rail from
 * the value passed in; none attaches a click handler or content description itself.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.gallelio.pad.R

/** The short-drama player's rail icons: bookmark (yellow when bookmarked), share, subtitles. */
@Composable
fun BookmarkIcon(mode: ShortsPlayerMode) {
    // Only ShortsPlayerMode.BOOKMARK picks the yellow drawable; every other mode shows the white
    // one.
    Image(
        painter = painterResource(if (mode == ShortsPlayerMode.BOOKMARK) R.drawable.bookmark_yellow else R.drawable.bookmark_white),
        contentDescription = null
    )
}

@Composable
fun ShareIcon() {
    // Tinted white to match the white bookmark and the enabled subtitle label.
    Icon(Icons.Filled.Share, contentDescription = null, tint = Color.White)
}

/** "CC", grey while subtitles are off. */
@Composable
fun SubtitleIcon(enabled: Boolean) {
    // Drawn as bold text rather than a drawable, so the on/off state is only its colour.
    Text(text = "CC", color = if (enabled) Color.White else Color.Gray, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
