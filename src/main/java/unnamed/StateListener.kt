/*
 * A listener with an enable flag whose event callbacks do nothing by default.
 */
package unnamed

interface StateListener {
    fun setEnabled(enabled: Boolean)
    fun onPlaybackEvent(event: PlaybackEvent) = Unit
    fun onErrorEvent(event: ErrorEvent) = Unit
    fun isEnabled(): Boolean
}
