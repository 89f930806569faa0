package unnamed

import androidx.compose.ui.graphics.Color

/** A screen's navigation bar: its colour, whether its icons are dark, and whether the system adds its contrast scrim. */
class NavigationBarColor(val color: Color, val darkIcons: Boolean, val contrastEnforced: Boolean)
