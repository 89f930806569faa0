/*
 * A stateless image whose one behaviour is to forward a tap to the handler the inbox screen passes
 * in.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dratatix.tv.lib.v2.presentation.inbox.InboxEvent
import com.gallelio.pad.R

/** The inbox's back arrow: sends InboxEvent.BackClicked. */
@Composable
fun InboxBackButton(onAction: (InboxEvent) -> Unit) {
    // The box is 40dp with an 8dp inset, leaving 24dp for the arrow; clickable comes after
    // padding, so taps count only on that inner area.
    Image(
        painter = painterResource(R.drawable.viu_back),
        contentDescription = "Back",
        modifier = Modifier.size(40.dp).padding(8.dp).clickable { onAction(InboxEvent.BackClicked) },
    )
}
