/*
 * Adapts a function reference to a one-argument callback: invoke casts its argument to
 * SourceEvent.AudioChanged, then calls onAudioChanged on the receiver cast to
 * AnalyticsEventHandler.
 */
package unnamed

import com.bitmovin.player.api.event.SourceEvent

internal class AudioChangedListener(arity: Int, boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceAdapter(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Unit> {
    override final fun invoke(p1: Any?) {
        p1 as SourceEvent.AudioChanged
        (receiver as AnalyticsEventHandler).onAudioChanged()
    }
}
