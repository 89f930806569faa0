package unnamed

/**
 * The place (a DiscoverTab source, or an entry code such as a shorts category click) the current
 * playback was started from.
 */
class PlaySourceTracker private constructor() {
    var source: Int = 0
        private set

    fun trackSource(source: Int) {
        this.source = source
    }

    companion object {
        private val instance = PlaySourceTracker()

        fun getInstance(): PlaySourceTracker = instance

        fun setSource(source: Int) {
            instance.trackSource(source)
        }
    }
}
