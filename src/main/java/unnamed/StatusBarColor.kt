package unnamed

import androidx.compose.ui.graphics.Color

/** A screen's status bar: its colour, and whether its icons are dark. */
class StatusBarColor(val color: Color, val darkIcons: Boolean)
