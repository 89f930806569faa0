package unnamed

/** A screen as the tracking names it: its screen group and content group. */
data class ScreenInfo(val screenGroup: String, val contentGroup: String)
