/*
 * Wraps Coil's AsyncImage so callers pass only a URL, a description, a modifier and a scale; every
 * other AsyncImage option keeps its default.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An image loaded from its URL. */
@Composable
fun NetworkImage(url: String?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) {
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
