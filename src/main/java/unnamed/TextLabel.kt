/*
 * Shows non-empty text in the given packed ARGB color, forcing a left-to-right layout direction
 * whatever the surrounding direction is.
 */
package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun TextLabel(modifier: Modifier, text: String?, argb: Long) {
    // Null or empty text returns before anything is emitted, so no Text is composed.
    if (text.isNullOrEmpty()) return

    val safeLayoutDirection = LayoutDirection.Ltr

    CompositionLocalProvider(
        LocalLayoutDirection provides safeLayoutDirection
    ) {
        Text(
            text = text,
            modifier = modifier,
            color = Color(argb)
        )
    }
}
