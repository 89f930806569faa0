/*
 * Draws a full-width row, 56 dp tall with 16 dp side padding. The caller's back icon comes first,
 * then the title in white 18 sp text when showMenuTitle or forceToShow is true.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The top bar of the profile menu pages: the back icon and, when asked (or forced), the page title.
 */
@Composable
fun MenuTopBar(
    showMenuTitle: Boolean = false,
    forceToShow: Boolean = false,
    menuTitle: String = "",
    menuTitleTestTag: String = "",
    backIconAction: @Composable () -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The slot is drawn first so the icon sits at the row's start; by default it draws
        // nothing.
        backIconAction()
        // Either flag alone shows the title; with both false only the back icon is drawn.
        if (showMenuTitle || forceToShow) {
            // The 12 dp start padding keeps the title apart from the icon, and menuTitleTestTag
            // lets tests find it.
            Text(
                text = menuTitle,
                color = Color.White,
                fontSize = 18.sp,
                modifier = Modifier.padding(start = 12.dp).testTag(menuTitleTestTag),
            )
        }
    }
}
