/*
 * Adapter that forwards each Seeked player event to onSeeked on the bound receiver, which must be
 * an AbstractVideoPlayer or the cast throws.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

class PlayerSeekedHandler(
    id: Int,
    obj: Any?,
    cls: Class<*>?,
    methodName: String?,
    desc: String?,
    flags: Int
) : FunctionReference(id, obj, cls, methodName, desc, flags), (PlayerEvent.Seeked) -> Unit {
    override fun invoke(`p1`: PlayerEvent.Seeked) {
        (receiver as AbstractVideoPlayer).onSeeked()
    }
}
