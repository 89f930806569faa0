package unnamed

/** The live channel page's source id for the live player's tracking events. */
object LiveConstants {
    @JvmField
    val LIVE_SCREEN_ID = DiscoverTab.LIVE.source
}
