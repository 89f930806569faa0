package unnamed

/**
 * What a for-you item hears from the feed (MicroDramaBookmarkManager): a new playback session, the
 * bookmark states re-read, and the stream links of products being fetched anew (removed) or
 * fetched (added), by ccs product id.
 */
interface ForYouFeedListener {
    fun onSessionRefresh()

    fun onUnbookmarked()

    fun onAdded(products: List<String>)

    fun onRemoved(products: ArrayList<String>)
}
