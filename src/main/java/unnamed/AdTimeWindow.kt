package unnamed

/**
 * Ads are requested for an episode once its number (count) is past the free episodes (limit).
 */
data class AdTimeWindow(val count: Int, val limit: Int)
