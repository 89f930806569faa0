package com.bitmovin.player

import android.content.Context
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.ScalingMode
import com.bitmovin.player.core.DefaultPlayer

/** Shows a player's video, fitted by [scalingMode]; follows the host's lifecycle through the on* calls. */
class PlayerView(context: Context, player: Player?) : FrameLayout(context) {
    private val surfaceView = SurfaceView(context)
    private val onVideoSizeChanged: (PlayerEvent.VideoSizeChanged) -> Unit = { requestLayout() }

    /** The player shown; setting another moves the video surface to it. */
    var player: Player? = null
        set(value) {
            field?.off(onVideoSizeChanged)
            (field as? DefaultPlayer)?.clearVideoSurfaceView(surfaceView)
            field = value
            (value as? DefaultPlayer)?.setVideoSurfaceView(surfaceView)
            value?.on(PlayerEvent.VideoSizeChanged::class, onVideoSizeChanged)
            requestLayout()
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

    /** Places the video surface: the whole view (Stretch), inside it (Fit) or covering it (Zoom), centred. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        val size = (player as? DefaultPlayer)?.videoSize
        if (size == null || scalingMode == ScalingMode.Stretch || width == 0 || height == 0) {
            surfaceView.layout(0, 0, width, height)
            return
        }
        val videoAspect = size.width * size.pixelWidthHeightRatio / size.height
        val wider = videoAspect > width.toFloat() / height
        var videoWidth = width
        var videoHeight = height
        if (wider == (scalingMode == ScalingMode.Fit)) videoHeight = Math.round(width / videoAspect) else videoWidth = Math.round(height * videoAspect)
        val x = (width - videoWidth) / 2
        val y = (height - videoHeight) / 2
        surfaceView.layout(x, y, x + videoWidth, y + videoHeight)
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
