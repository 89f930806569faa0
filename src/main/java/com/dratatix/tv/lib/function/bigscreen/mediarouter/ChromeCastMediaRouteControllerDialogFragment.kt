/*
 * Supplies the Chromecast controller dialog with CastRouteDialogTheme. After each configuration
 * change it asks an existing Chromecast dialog to recompute its width and refresh its custom
 * controls.
 */
package com.dratatix.tv.lib.function.bigscreen.mediarouter

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialog
import com.gallelio.pad.R
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

class ChromeCastMediaRouteControllerDialogFragment : MediaRouteControllerDialogFragment() {

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (dialog as? ChromeCastMediaRouteControllerDialog)?.updateCustomControlUI()
    }

    override fun onCreateControllerDialog(context: Context, savedInstanceState: Bundle?): MediaRouteControllerDialog {
        return ChromeCastMediaRouteControllerDialog(context,R.style.CastRouteDialogTheme)
    }
}
