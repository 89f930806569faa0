/*
 * Lays out a full-width column. At the top is a 56dp row with the optional navigation icon, a
 * white 20sp title and the caller's action slot. Below that row an optional grey divider can
 * follow.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A screen's top bar: navigation icon, title, actions and, when asked, a divider below. */
@Composable
fun CommonTopBar(
    showNavigationIcon: Boolean,
    showDivider: Boolean,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
    title: String,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (showNavigationIcon) {
                navigationIcon()
            }
            // weight(1f) gives the title all the width left in the row. This keeps the actions at
            // the right end whether or not the icon is shown.
            Text(text = title, color = Color.White, fontSize = 20.sp, modifier = Modifier.weight(1f).padding(horizontal = 8.dp))
            actions()
        }
        // The divider sits in the column, not in the row, so it spans the full width under the
        // whole bar.
        if (showDivider) {
            HorizontalDivider(color = Color.Gray)
        }
    }
}
