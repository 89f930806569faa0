package com.bitmovin.player

import android.content.Context
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.core.DefaultPlayer

/** Shows a player's video; follows the host's lifecycle through the on* calls. */
class PlayerView(context: Context, player: Player?) : FrameLayout(context) {
    private val surfaceView = SurfaceView(context)

    /** The player shown; setting another moves the video surface to it. */
    var player: Player? = null
        set(value) {
            (field as? DefaultPlayer)?.clearVideoSurfaceView(surfaceView)
            field = value
            (value as? DefaultPlayer)?.setVideoSurfaceView(surfaceView)
        }

    /** How the video fills the view; changes are applied at the next layout. */
    var scalingMode: ScalingMode = player?.config?.styleConfig?.scalingMode ?: ScalingMode.Fit
        set(value) {
            val old = field
            field = value
            if (old != value) {
                (player as? DefaultPlayer)?.onScalingModeChanged(old, value)
                requestLayout()
            }
        }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(surfaceView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.player = player
    }

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    /** Detaches the player from this view. */
    fun onDestroy() {
        player = null
    }
}
