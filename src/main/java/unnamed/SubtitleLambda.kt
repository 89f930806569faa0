/*
 * Each call passes owner and the holder's subtitle, read at call time, to onSubtitleChanged.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SubtitleLambda(val owner: EventSource, val subtitleHolder: SubtitleHolder) :
        Lambda<Unit>(1), Function1<SubtitleListener, Unit> {
    override fun invoke(listener: SubtitleListener) {
        listener.onSubtitleChanged(owner, subtitleHolder.subtitle)
    }
}
