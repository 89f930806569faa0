package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Renders [content] inside the app theme on a surface of [backgroundColor].
 * Defaults to the active theme's background color.
 */
@Composable
fun themedSurface(
    backgroundColor: Long = LocalComposeColors.current.background,
    content: ComposeContent,
) {
    AppTheme(null, null, null) {
        // The Long is reinterpreted as a ULong to build the Color; the bit pattern is unchanged,
        // and the default is read from the theme at the call site.
        Box(Modifier.fillMaxSize().background(Color(backgroundColor.toULong()))) {
            content()
        }
    }
}
