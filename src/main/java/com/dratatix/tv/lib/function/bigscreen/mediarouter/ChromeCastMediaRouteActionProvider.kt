/*
 * Supplies the cast button. It takes the default MediaRouteButton, swaps in this package's dialog
 * factory, and replaces the remote indicator with an icon tinted according to the cast state at
 * creation time.
 */
package com.dratatix.tv.lib.function.bigscreen.mediarouter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastState
import com.dratatix.tv.lib.function.bigscreen.ChromeCastUtils
import com.gallelio.pad.R
import unnamed.ListUtils2
import unnamed.ResourceUtils

class ChromeCastMediaRouteActionProvider(context: Context): MediaRouteActionProvider(context) {

    override fun onCreateMediaRouteButton(): MediaRouteButton {
        val defaultView: MediaRouteButton = super.onCreateMediaRouteButton()
        defaultView.dialogFactory = ChromeCastMediaRouteDialogFactory.instance
        val indicator: Drawable? = ListUtils2.getDrawable(
            defaultView.context,
            R.drawable.icon_casting_button_default
        )
        // Connected or connecting tints the icon with R.color.viu_yellow; any other state passes
        // -1 as the tint. The tint is fixed when the button is created.
        val castState = ChromeCastUtils.getCastState()
        val colorId = if (castState == CastState.CONNECTED || castState == CastState.CONNECTING) ResourceUtils.getColor(
            R.color.viu_yellow)
        else -1

        // If the drawable cannot be loaded, the button keeps its default indicator.
        indicator?.let { drawable ->
            drawable.setTint(colorId)
            defaultView.setRemoteIndicatorDrawable(drawable)
        }
        return defaultView
    }
}
