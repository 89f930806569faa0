package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Shows a full-size [OverlayBox] bound to [onClick] only while [visible] is true.
 */
@Composable
fun OptionalContentBox(visible: Boolean, onClick: () -> Unit) {
    // When visible is false nothing is composed, so neither the box nor its click handler exists.
    if (visible) {
        OverlayBox(onClick, Modifier.fillMaxSize(), OverlayLambdas(3))
    }
}
