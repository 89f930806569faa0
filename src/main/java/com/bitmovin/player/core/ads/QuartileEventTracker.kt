package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.AdPlaybackListener

/**
 * Tracks playback events dispatched by the player and notifies listeners of
 * [AdQuartile] events.
 *
 * @param listenersProvider a function that returns listeners to be notified about quartile reach
 * @param positionProvider a function that returns the current playback position of the ad
 * @param durationProvider a function that returns the duration of the ad
 */
internal class QuartileEventTracker(
    private val listenersProvider: () -> Iterable<AdPlaybackListener>,
    private val positionProvider: () -> Number,
    private val durationProvider: () -> Double,
) : EventListener<PlayerEvent.TimeChanged> {
    /**
     * Records which quartiles were already notified, so each one fires once per forward pass.
     */
    private val quartileReached = mutableMapOf(
        AdQuartile.FirstQuartile to false,
        AdQuartile.MidPoint to false,
        AdQuartile.ThirdQuartile to false,
    )

    private fun notifyQuartile(quartile: AdQuartile) {
        listenersProvider.invoke().forEach { it.onQuartileReached(quartile) }
    }

    override fun onEvent(event: PlayerEvent.TimeChanged) {
        // Serializes events so that two concurrent updates cannot both see false and notify the
        // same quartile twice.
        synchronized(this) {
            listenersProvider.invoke().forEach {
                it.onTimeChanged(positionProvider.invoke().toDouble(), durationProvider.invoke().toDouble())
            }

            // A zero duration skips the quartile checks and avoids dividing by zero. Listeners
            // have already received onTimeChanged by this point.
            val duration = durationProvider.invoke().takeIf { it != 0.0 } ?: return

            // since seeking backwards resets the player tracking
            // we have to update the quartileReached map to handle this scenario
            quartileReached.keys.forEach { quartile ->
                if (event.time / duration < quartile.percentage) {
                    quartileReached[quartile] = false
                } else if (quartileReached[quartile] != true) {
                    quartileReached[quartile] = true
                    notifyQuartile(quartile)
                }
            }
        }
    }
}
