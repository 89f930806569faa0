/*
 * Gives the media router Chromecast chooser and controller fragments, creating a new fragment on
 * every call. The companion keeps one shared factory for callers to pass around.
 */
package com.dratatix.tv.lib.function.bigscreen.mediarouter

import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

class ChromeCastMediaRouteDialogFactory : MediaRouteDialogFactory() {

    override fun onCreateChooserDialogFragment(): MediaRouteChooserDialogFragment {
        return ChromeCastMediaRouteChooserDialogFragment()
    }

    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment {
        return ChromeCastMediaRouteControllerDialogFragment()
    }

    companion object {
        val instance: ChromeCastMediaRouteDialogFactory = ChromeCastMediaRouteDialogFactory()
    }
}
