/*
 * Function reference that forwards each player Error event to onError, casting its receiver to
 * AbstractVideoPlayer on every call.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class PlayerErrorReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionRef(arity, receiver, owner, name, signature, flags), Function1<PlayerEvent.Error, Unit> {
    override fun invoke(p1: PlayerEvent.Error) {
        (this.receiver as AbstractVideoPlayer).onError(p1)
    }
}
