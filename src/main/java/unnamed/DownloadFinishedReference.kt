/*
 * Function reference that forwards each DownloadFinished source event to onDownloadFinished,
 * casting its receiver to AnalyticsEventHandler on every call.
 */
package unnamed

import com.bitmovin.player.api.event.SourceEvent

class DownloadFinishedReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionRef(arity, receiver, owner, name, signature, flags), Function1<SourceEvent.DownloadFinished, Unit> {
    override fun invoke(p1: SourceEvent.DownloadFinished) {
        (this.receiver as AnalyticsEventHandler).onDownloadFinished(p1)
    }
}
