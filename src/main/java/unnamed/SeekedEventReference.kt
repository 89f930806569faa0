/*
 * Callable for Seeked player events that ignores the event and calls onSeeked on the bound
 * receiver. A receiver that is not an AnalyticsEventHandler makes the cast throw.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class SeekedEventReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(arity, boundReceiver, owner, name, signature, flags),
    (PlayerEvent.Seeked) -> Unit {
    override fun invoke(p1: PlayerEvent.Seeked) {
        (receiver as AnalyticsEventHandler).onSeeked()
    }
}
