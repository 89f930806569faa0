/*
 * Two full-width composables rendered through VastXmlParser2.RenderContent with the default theme
 * color; they differ only in the insets passed as shape and the ThemeAlpha passed as
 * shapeProvider.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 两种主题化的表面Surface
 */
@Composable
fun themedSurface(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its settings precede fillMaxWidth and the background.
    VastXmlParser2.RenderContent(
        modifier = modifier.fillMaxWidth(1.0f).then(
            BackgroundModifier(
                shape = InsetsHolder.current().primaryInsets,
                color = ThemeColors.defaultColor,
                shapeProvider = ThemeAlpha.primary
            )
        )
    )
}

@Composable
fun themedSurfaceAlt(modifier: Modifier = Modifier) {
    VastXmlParser2.RenderContent(
        modifier = modifier.fillMaxWidth(1.0f).then(
            BackgroundModifier(
                shape = InsetsHolder.current().secondaryInsets,
                color = ThemeColors.defaultColor,
                shapeProvider = ThemeAlpha.secondary
            )
        )
    )
}
