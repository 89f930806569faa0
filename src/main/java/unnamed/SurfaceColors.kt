package unnamed

import androidx.compose.ui.graphics.Color

/** The compose surfaces' colours, as packed colour values (Color.value). */
object SurfaceColors {
    /** The page background, colour bg_page. */
    val background: Long = Color(0xFF121212).value.toLong()
}
