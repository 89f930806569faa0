/*
 * Function wrapper that, on each StallStarted event, ignores the event and calls onStallStarted on
 * its receiver, which must be an AnalyticsEventHandler.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class StallStartedHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) : w44(arity, receiver, owner, name, signature, flags),
    Function1<PlayerEvent.StallStarted, Unit> {

    override fun invoke(event: PlayerEvent.StallStarted) {
        (this.receiver as AnalyticsEventHandler).onStallStarted()
    }
}
