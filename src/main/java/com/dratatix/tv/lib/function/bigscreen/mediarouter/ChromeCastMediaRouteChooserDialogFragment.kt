/*
 * Hooks the custom chooser into the route chooser fragment, so that each time the fragment needs
 * its dialog it gets a new ChromeCastMediaRouteChooserDialog.
 */
package com.dratatix.tv.lib.function.bigscreen.mediarouter

import android.content.Context
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteChooserDialogFragment

class ChromeCastMediaRouteChooserDialogFragment: MediaRouteChooserDialogFragment() {
    override fun onCreateChooserDialog(context: Context, savedInstanceState: Bundle?): MediaRouteChooserDialog {
        return ChromeCastMediaRouteChooserDialog(context)
    }
}
