package unnamed

/**
 * One ad tag request of a short-drama episode; used is set once it has been queued for play.
 */
data class AdRequest2(val position: AdPosition, val url: String) {
    var used = false
}
