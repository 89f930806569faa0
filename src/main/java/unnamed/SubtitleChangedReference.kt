/*
 * Function reference that passes each SubtitleChanged source event to onSubtitleChanged, casting
 * its receiver to AnalyticsEventHandler on every call.
 */
package unnamed

import com.bitmovin.player.api.event.SourceEvent

class SubtitleChangedReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionRef(arity, receiver, owner, name, signature, flags), Function1<SourceEvent.SubtitleChanged, Unit> {
    override fun invoke(p1: SourceEvent.SubtitleChanged) {
        (this.receiver as AnalyticsEventHandler).onSubtitleChanged(p1)
    }

}
