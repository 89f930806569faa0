package unnamed

import androidx.compose.runtime.staticCompositionLocalOf

/** The surface colours the compose content below reads; SurfaceColors unless a theme provides others. */
val LocalComposeColors = staticCompositionLocalOf { SurfaceColors }
