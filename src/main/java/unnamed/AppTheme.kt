package unnamed

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

/**
 * The app's compose theme: material colours, type and shapes, each given or (null) the dark
 * defaults the pages are drawn in.
 */
@Composable
fun AppTheme(colorScheme: ColorScheme?, typography: Typography?, shapes: Shapes?, content: ComposeContent) {
    MaterialTheme(
        colorScheme = colorScheme ?: darkColorScheme(),
        shapes = shapes ?: MaterialTheme.shapes,
        typography = typography ?: MaterialTheme.typography,
        content = content,
    )
}
