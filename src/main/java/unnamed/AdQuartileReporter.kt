/*
 * Turns a player AdQuartile event into the matching AdQuartileType and passes it to the given
 * listener's onQuartile; each instance carries one event and is applied to one listener per call.
 */
package unnamed

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
import kotlin.jvm.internal.Lambda

class AdQuartileReporter(
    private val handler: AdEventHandler,
    private val quartileEvent: PlayerEvent.AdQuartile,
) : Lambda<Unit>(1), Function1<AdEventListener, Unit> {

    override fun invoke(listener: AdEventListener) {
        // The when is an expression, so it must cover every AdQuartile value; a new value there
        // would stop this from compiling.
        val adQuartile = when (this.quartileEvent.quartile) {
            AdQuartile.FirstQuartile -> AdQuartileType.FIRST_QUARTILE
            AdQuartile.MidPoint -> AdQuartileType.MIDPOINT
            AdQuartile.ThirdQuartile -> AdQuartileType.THIRD_QUARTILE
        }
        listener.onQuartile(adQuartile)
    }
}
