package unnamed

import com.bitmovin.analytics.features.httprequesttracking.OnDownloadFinishedEventListener
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.SourceEvent

/**
 * This class registers [OnDownloadFinishedEventListener]s and listens to
 * [SourceEvent.DownloadFinished] on the [Player].
 *
 * @param player the [Player] form where the [SourceEvent.DownloadFinished] will be listened to
 * @param listenerRegistry it registers this instance to add and remove listeners to this [DownloadFinishedTracker].
 */
class DownloadFinishedTracker(
    val player: Player,
    val listenerRegistry: ListenerRegistry2<ListenerObservable>,
) : ListenerObservable,
    Releasable2 {
    override fun addListener(argument: Any?) {
     // Any argument that is not an OnDownloadFinishedEventListener throws ClassCastException.
     val listener = argument as OnDownloadFinishedEventListener
        downloadFinishedListeners.add(listener)
    }

    override fun removeListener(argument: Any?) {
        
        val listener = argument as OnDownloadFinishedEventListener
        downloadFinishedListeners.remove(listener)
    }

    val downloadFinishedListeners = ListenerRegistry2<OnDownloadFinishedEventListener>()
    val eventListener = DownloadEventListener(this)

    /**
     * Initializers run in declaration order, so this block must stay below eventListener. Moving
     * it above would register null.
     */
    init {
        listenerRegistry.add(this)
        player.on(SourceEvent.DownloadFinished::class, eventListener)
    }

    /**
     * Undoes both registrations made in init. Listeners already added stay in
     * downloadFinishedListeners.
     */
    override fun release() {
        listenerRegistry.remove(this)
        player.off(eventListener)
    }

    companion object {
        const val NO_SESSION = 0
    }
}
