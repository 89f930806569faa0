package unnamed

/**
 * Seconds of playback the player pages count with their one-second progress tick: start() begins a
 * count for a page's source, tick() adds a second played.
 */
class PlayTimeCounter private constructor() {
    var source = 0
        private set
    var playedSeconds = 0L
        private set

    fun start(source: Int) {
        this.source = source
        playedSeconds = 0L
    }

    fun tick() {
        playedSeconds++
    }

    companion object {
        @JvmStatic
        val instance = PlayTimeCounter()
    }
}
