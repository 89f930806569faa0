/*
 * Callback that casts its argument to AdTracker and reports the mapped ad break as started.
 */
package unnamed

import com.bitmovin.player.api.advertising.AdBreak

class AdBreakDispatcher(
    private val owner: AdBreakOwner,
    private val adBreak: AdBreak
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val adTracker = value as AdTracker

        adTracker.onAdBreakStarted(AdBreakMapper.toAdBreakData(adBreak))
    }

}
