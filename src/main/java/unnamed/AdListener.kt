package unnamed

/**
 * Told by AdRequestController when its queued ads start showing, when the queue has played out,
 * and when a showing ad is cleared by a reset.
 */
interface AdListener {
    fun onAdShown()

    fun onAdHidden()

    fun onAdCleared()
}
