package unnamed

/** Where a video plays from; the source id is handed to the player views and the tracking. */
enum class DiscoverTab(val source: Int) {
    DEMAND(1),
    FOCUS(2),
    TRAILER(3),
    OFFLINE(4),
    HOME_TRAILER(5),
    LIVE(6),
    HOME_LIVE(7),
    FOR_YOU(8),
    MD_VOD(9),
}
