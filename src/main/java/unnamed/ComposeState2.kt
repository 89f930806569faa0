package unnamed

/** A system bar's look on the micro-drama VOD screen: its colour (ARGB) and whether its icons are dark. */
class ComposeState2 @JvmOverloads constructor(
    val color: Long,
    val darkIcons: Boolean,
    val contrastEnforced: Boolean = false
)
