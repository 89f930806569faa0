/*
 * Adapts a function reference to a one-argument callback: invoke accepts a PlayerEvent.CueExit or
 * null, then calls onCueExit on the receiver cast to AbstractVideoPlayer.
 */
package unnamed

import com.bitmovin.player.api.event.PlayerEvent

internal class CueExitListener(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceAdapter(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Unit> {
    override final fun invoke(p1: Any?) {
        p1 as PlayerEvent.CueExit?
        (receiver as AbstractVideoPlayer).onCueExit()
    }
}
