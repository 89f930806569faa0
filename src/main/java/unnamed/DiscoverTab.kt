package unnamed

/**
 * The places a video plays from. [source] is the number the players, the GTM beans and the page
 * counters are keyed by.
 */
enum class DiscoverTab(val source: Int) {
    HOME_TRAILER(0),
    HOME_LIVE(1),
    DEMAND(2),
    TRAILER(3),
    LIVE(4),
    OFFLINE(5),
    FOCUS(6),
    FOR_YOU(7),
    MD_VOD(8);

    companion object {
        /** The tab for a source number, or null for an unknown number. */
        @JvmStatic
        fun fromSource(source: Int): DiscoverTab? = entries.firstOrNull { it.source == source }
    }
}
