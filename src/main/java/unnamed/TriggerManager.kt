package unnamed

import com.obmemex.media.data.tracking.client.viu.TrackingEventFacade

/** Records what launched the app from outside (the tracker's app launch trigger dimension). */
object TriggerManager {
    const val DIRECTLINK = "DirectLink"
    const val ONELINK = "OneLink"

    fun setTrigger(trigger: String) {
        TrackingEventFacade.setAppLaunchTrigger(trigger)
    }
}
