/*
 * Adapts a function reference to a Paused player event, forwarding it to onPaused on the bound
 * receiver after casting that receiver to AbstractVideoPlayer.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class PausedEventHandler(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int
) : FunctionReferenceAdapter(arity, receiver, owner, name, signature, flags), Function1<PlayerEvent.Paused, Unit>{
    override fun invoke(event: PlayerEvent.Paused) {
        (receiver as AbstractVideoPlayer).onPaused()
    }
}
