/*
 * Builds the body of a media route controller dialog: a title, subtitle and artwork for the
 * current cast, a play/pause button, and a volume slider for the route that is selected when the
 * view is created. While attached to a window it listens to three sources: the MediaRouter for
 * route and volume changes, a MediaControllerCompat built from the router's session token for
 * metadata and playback-state changes, and EventBus cast status events. Each of these funnels into
 * updateUI. updateUI is held back while the user drags the volume slider and is replayed once the
 * drag ends. Artwork is shown only when it fits in the window's visible frame, and that check runs
 * after the next layout pass.
 */
package com.dratatix.tv.lib.function.bigscreen.mediarouter

import android.content.Context
import android.graphics.Rect
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteControllerDialog
import com.gallelio.pad.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChromeCastStatusEvent
import unnamed.CastState
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/**
 * The dialog is read only in init, for its window and for three of its layout containers that
 * drive the artwork fit check.
 */
class ChromeCastCustomMediaControllerView(private val context: Context, dialog: MediaRouteControllerDialog) :
    FrameLayout(context) {
    /**
     * Route selected on the router at construction. The volume slider is bound to it, and volume
     * events for other routes are ignored.
     */
    private val mRoute: MediaRouter.RouteInfo
    private val mAudioTrackIcon: View
    private val mVolumeSlider: SeekBar
    private val mRouter: MediaRouter
    /**
     * Delay after a slider drag ends before router volume updates and deferred UI refreshes
     * resume.
     */
    private val VOLUME_UPDATE_DELAY_MILLIS: Long = 500
    /**
     * Non-null while the user is touching the volume slider. While it is set, updateUI and router
     * volume callbacks leave the slider alone.
     */
    var mRouteInVolumeSliderTouched: MediaRouter.RouteInfo? = null
    /**
     * Set when updateUI was called during a slider touch, so clearRouteTouch knows to run it
     * afterwards.
     */
    var mHasPendingUpdate = false
    /**
     * Maps a tap to a transport control based on the current playback state. A playing session is
     * paused if pause is supported, otherwise stopped if stop is supported. A non-playing session
     * is played if play is supported. With no controller the tap does nothing.
     */
    private val mPlaybackButtonClickListener =
        OnClickListener { view -> // Check if the view is the button of interest.
            if (view != null && view.id == R.id.playback_ctrl) {
                val controller = mMediaController ?: return@OnClickListener
                val state = controller.playbackState
                // STATE_BUFFERING counts as playing here, as in updatePlaybackControlUI.
                val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING ||
                        state.state == PlaybackStateCompat.STATE_BUFFERING

                if (isPlaying && isPauseActionSupported) {
                    controller.transportControls.pause()
                } else if (isPlaying && isStopActionSupported) {
                    controller.transportControls.stop()
                } else if (!isPlaying && isPlayActionSupported) {
                    controller.transportControls.play()
                }
            }
        }
    /**
     * True when the state advertises ACTION_PLAY or ACTION_PLAY_PAUSE; false with no controller or
     * no playback state.
     */
    private val isPlayActionSupported: Boolean
        get() {
            val controller = mMediaController
            if (controller != null) {
                val state = controller.playbackState
                return state != null && state.actions and
                        (PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L
            }
            return false
        }
    /**
     * Same test for ACTION_PAUSE or ACTION_PLAY_PAUSE, so a session that offers only PLAY_PAUSE
     * counts as supporting both play and pause.
     */
    private val isPauseActionSupported: Boolean
        get() {
            val controller = mMediaController
            if (controller != null) {
                val state = controller.playbackState
                return state != null && state.actions and
                        (PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L
            }
            return false
        }
    /**
     * Only ACTION_STOP counts here; PLAY_PAUSE does not imply stop.
     */
    private val isStopActionSupported: Boolean
        get() {
            mMediaController?.let { controller ->
                val state = controller.playbackState
                return state != null && state.actions and PlaybackStateCompat.ACTION_STOP != 0L
            }
            return false
        }
    private val mArtView: ImageView
    private val mDivider: View
    private val mTitle: TextView
    private val mSubtitle: TextView
    /**
     * Non-null only between a setMediaSession call made while attached with a token, and the next
     * setMediaSession call or the end of the session.
     */
    private var mMediaController: MediaControllerCompat? = null
    private val mPlaybackControlButton: ImageButton
    /**
     * Gates controller creation in setMediaSession and the deferred artwork load.
     */
    private var mAttachedToWindow = false
    /**
     * Containers and window taken from the dialog, any of which may be null; without them the
     * artwork is never loaded.
     */
    private val mDefaultControlLayout: View?
    private val mMediaMainControlLayout: View?
    private val mDialogAreaLayout: View?
    private val mWindow: Window?

    private val mCallback: MediaRouter.Callback = object : MediaRouter.Callback() {
        // Any route change refreshes the whole view, subject to the slider-touch deferral in
        // updateUI.
        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            updateUI()
        }

        override fun onRouteUnselected(
            router: MediaRouter,
            route: MediaRouter.RouteInfo,
            reason: Int
        ) {
            updateUI()
        }

        override fun onRouteVolumeChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            // Only the bound route's volume is mirrored, and not while that route's slider is
            // being dragged, so the thumb does not jump under the user's finger.
            if (route === mRoute && mRouteInVolumeSliderTouched !== route) {
                updateVolumeProgress(route)
            }
        }
    }

    private fun isVolumeControlAvailable(route: MediaRouter.RouteInfo): Boolean =
        route.volumeHandling == MediaRouter.RouteInfo.PLAYBACK_VOLUME_VARIABLE

    /**
     * Metadata and playback-state changes both trigger a full refresh.
     */
    private val mControllerCallback: MediaControllerCompat.Callback =
        object : MediaControllerCompat.Callback() {
            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                updateUI()
            }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                updateUI()
            }

            // Drops the controller once its session ends. The view is not refreshed here, so it
            // keeps showing the last state until the next update.
            override fun onSessionDestroyed() {
                mMediaController?.let { controller ->
                    controller.unregisterCallback(this)
                    mMediaController = null
                }
            }
        }
    /**
     * Art height scales with the dialog content width and rounds to the nearest pixel. A width of
     * 912 gives 0.5661765 * 912 + 0.5 = 516.85, which truncates to 516. A non-positive width
     * yields 0.
     */
    private val artViewHeight: Int
        private get() {
            val dialogWidth = dialogContentWidth
            return if (dialogWidth > 0) {
                (0.5661765f * dialogWidth + 0.5f).toInt()
            } else 0
        }
    /**
     * The helper's dialog width minus the decor view's left and right padding, e.g. 960 - (24 +
     * 24) = 912. Without a window, the helper width is returned unchanged.
     */
    private val dialogContentWidth: Int
        private get() {
            var dialogWidth = ChromeCastMediaDialogHelper.getDialogWidth(
                context
            )
            val window = mWindow
            if (window != null) {
                val decorView = window.decorView
                if (decorView != null) {
                    dialogWidth -= decorView.paddingLeft + decorView.paddingRight
                }
            }
            return dialogWidth
        }

    /**
     * Always unregisters from and drops the old controller first, so callbacks from a previous
     * session cannot reach this view. A null token or a detached view leaves no controller.
     * Because a controller is built only while attached, the call in init only clears state and
     * onAttachedToWindow repeats it.
     */
    private fun setMediaSession(sessionToken: MediaSessionCompat.Token?) {
        mMediaController?.let {
            it.unregisterCallback(mControllerCallback)
        }
        mMediaController = null
        if (sessionToken == null) {
            return
        }
        if (!mAttachedToWindow) {
            return
        }

        // Get a new media controller associated with the session, and listen for its events.
        val controller = MediaControllerCompat(context, sessionToken)
        controller.registerCallback(mControllerCallback)
        mMediaController = controller
        updateUI()
    }

    /**
     * Max is set before progress so that a volume above the old max is not clamped by the SeekBar.
     */
    private fun updateVolumeProgress(route: MediaRouter.RouteInfo) {
        if (mVolumeSlider.max != route.volumeMax) {
            mVolumeSlider.max = route.volumeMax
        }
        mVolumeSlider.progress = route.volume
    }

    private fun updateVideoInfoUI() {
        // Text and art come from the shared CastState.INSTANCE, not from session metadata; the
        // playback state only decides which branch runs.
        val playbackState = if (mMediaController != null) mMediaController?.playbackState else null
        val artUrl: String? = CastState.INSTANCE.imageUrl
        val title: String? = CastState.INSTANCE.castTitle
        val subtitle: CharSequence? = CastState.INSTANCE.castNum
        // No session, or STATE_NONE, shows the ready-to-cast message alone, with the divider in
        // place of the artwork.
        if (playbackState == null || playbackState.state == PlaybackStateCompat.STATE_NONE) {
            mDivider.visibility = View.VISIBLE
            mTitle.setText(R.string.cast_function_ready_to_cast)
            mTitle.visibility = View.VISIBLE
            mSubtitle.visibility = View.GONE
            mArtView.visibility = View.GONE
        } else {
            mTitle.visibility = View.VISIBLE
            mSubtitle.visibility = View.VISIBLE
            mTitle.setText(title)
            // A null or empty subtitle hides the subtitle view even though it was just made
            // visible.
            if (subtitle == null || subtitle.isEmpty()) {
                mSubtitle.visibility = View.GONE
            } else {
                mSubtitle.visibility = View.VISIBLE
                mSubtitle.text = subtitle
            }
            // Without an art URL, the divider takes the artwork's place.
            if (artUrl == null || artUrl.isEmpty()) {
                mArtView.visibility = View.GONE
                mDivider.visibility = View.VISIBLE
            } else {
                // Forces a layout pass and waits for it, so that updateArtVisibility reads
                // measured heights that reflect the new texts.
                mDefaultControlLayout?.requestLayout()
                mDefaultControlLayout?.
                viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on its first call, so each update loads the artwork at most
                        // once.
                        mDefaultControlLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        // The view may have detached before the layout pass. The image is loaded
                        // into mArtView with Coil only when the art fits the visible frame.
                        if (mAttachedToWindow && updateArtVisibility()) {
                            // Load the artwork into the art view.
                            val imageLoader: ImageLoader = Coil.imageLoader(mArtView.context)
                            val builder = ImageRequest.Builder(mArtView.context)
                            builder.data(artUrl)
                            builder.target(ImageViewTarget(mArtView))
                            imageLoader.enqueue(builder.build())
                        }
                    }
                })
            }
        }
    }

    private fun updateAudioTrackAndVolumeUI() {
        updateVolumeProgress(mRoute)
    }

    private fun updatePlaybackControlUI() {
        val playbackState = if (mMediaController != null) mMediaController?.playbackState else null
        if (playbackState == null || playbackState.state == PlaybackStateCompat.STATE_NONE) {
            mPlaybackControlButton.visibility = View.GONE
            return
        }
        var visible = false
        val isPlaying =
            playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING
        val iconId: Int
        val contentDescriptionId: Int
        // The button appears only as pause while playing with pause supported, or as play when not
        // playing with play supported. Every other combination, including stop-only, hides it.
        if (isPlaying && isPauseActionSupported) {
            iconId = R.drawable.ic_casting_media_route_pause
            contentDescriptionId = R.string.mr_controller_pause
            visible = true
        } else if (!isPlaying && isPlayActionSupported) {
            iconId = R.drawable.ic_casting_media_route_play
            contentDescriptionId = R.string.mr_controller_play
            visible = true
        } else {
            iconId = 0
            contentDescriptionId = 0
        }
        mPlaybackControlButton.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            mPlaybackControlButton.setImageResource(iconId)
            mPlaybackControlButton
                .contentDescription = context.getString(contentDescriptionId)
        }
    }

    /**
     * Single refresh entry point for every callback. While the slider is touched, it only records
     * that a refresh is due. Otherwise it clears that flag and redraws the text, the button and
     * the volume, in that order.
     */
    fun updateUI() {
        if (mRouteInVolumeSliderTouched != null) {
            mHasPendingUpdate = true
            return
        }
        mHasPendingUpdate = false
        updateVideoInfoUI()
        updatePlaybackControlUI()
        updateAudioTrackAndVolumeUI()
    }

    /**
     * Decides whether the artwork fits, sets art and divider visibility to match, and returns the
     * result. The space for art is the visible frame height minus the dialog area height,
     * excluding the main control's height when that control is visible. Example: frame 1300,
     * dialog area 900 and a visible main control of 200 give 1300 - (900 - 200) = 600, so an art
     * height of 516 fits. A missing window or container returns false and changes nothing.
     */
    private fun updateArtVisibility(): Boolean {
        val window = mWindow ?: return false
        mMediaMainControlLayout ?: return false
        mDialogAreaLayout ?: return false

        val decorView: View = window.decorView

        val decorVisibleFrame = Rect()
        decorView.getWindowVisibleDisplayFrame(decorVisibleFrame)

        val artViewHeight: Int = artViewHeight
        val titleAreaHeight =
            if (mMediaMainControlLayout.visibility == VISIBLE)
                mMediaMainControlLayout.measuredHeight else 0

        val dialogAreaHeight = mDialogAreaLayout.measuredHeight - titleAreaHeight
        val dialogVisibleHeight = decorVisibleFrame.height() - dialogAreaHeight
        val fitScreen = artViewHeight <= dialogVisibleHeight
        if (fitScreen) {
            mArtView.visibility = VISIBLE
            mDivider.visibility = GONE
        } else {
            mArtView.visibility = GONE
            mDivider.visibility = VISIBLE
        }
        return fitScreen
    }

    /**
     * The flag is set before setMediaSession so that a controller is actually created.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttachedToWindow = true
        mRouter.addCallback(
            MediaRouteSelector.EMPTY,
            mCallback,
            2
        )
        setMediaSession(mRouter.mediaSessionToken)
        // Pairs with the unregister in onDetachedFromWindow, so onCastVideoResult is delivered
        // only while attached.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCastVideoResult(event: ChromeCastStatusEvent) {
        // On a result code of 0 while no controller exists, the router's session token is read
        // again. This covers a session that appeared after attachment.
        if (event.resultCode == 0 && mMediaController == null) {
            setMediaSession(mRouter.mediaSessionToken)
        }
    }

    /**
     * Undoes the attach steps. setMediaSession(null) unregisters the controller callback
     * regardless of the attached flag.
     */
    override fun onDetachedFromWindow() {
        mRouter.removeCallback(mCallback)
        setMediaSession(null)
        mAttachedToWindow = false
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Listener on the volume slider. It forwards user drags to the route stored in the slider's
     * tag. Working with the parent view's touched-route field, it pauses UI updates during a drag
     * and resumes them VOLUME_UPDATE_DELAY_MILLIS after release.
     */
    internal class VolumeChangeListener(view: ChromeCastCustomMediaControllerView) :
        SeekBar.OnSeekBarChangeListener {
        private val mView: ChromeCastCustomMediaControllerView
        private val mStopTrackingTouch: Runnable
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Programmatic progress changes from updateVolumeProgress are not sent back to the
                // route; only user drags request a volume.
                val route = if (seekBar.tag is MediaRouter.RouteInfo) seekBar.tag as MediaRouter.RouteInfo else null
                route?.requestSetVolume(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) { // Stop updating volume slider when the user touches it.
            // A new touch within the release delay cancels the pending clear, so updates stay
            // paused across back-to-back drags.
            if (mView.mRouteInVolumeSliderTouched != null) {
                mView.mVolumeSlider.removeCallbacks(mStopTrackingTouch)
            }
            val tag = seekBar.tag
            mView.mRouteInVolumeSliderTouched = if (tag is MediaRouter.RouteInfo) tag else null
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) { // Defer resuming updating volume slider for a moment.
            mView.mVolumeSlider.postDelayed(mStopTrackingTouch, mView.VOLUME_UPDATE_DELAY_MILLIS)
        }

        companion object {
            /**
             * Clears the touched route and, if updateUI was skipped during the drag, runs it now.
             * Does nothing when no touch is recorded.
             */
            private fun clearRouteTouch(view: ChromeCastCustomMediaControllerView) {
                if (view.mRouteInVolumeSliderTouched != null) {
                    view.mRouteInVolumeSliderTouched = null
                    if (view.mHasPendingUpdate) {
                        view.updateUI()
                    }
                }
            }
        }

        init {
            mView = view
            // The runnable is created once, so removeCallbacks in onStartTrackingTouch cancels the
            // same instance that was posted.
            mStopTrackingTouch = object : Runnable {
                override fun run() {
                    clearRouteTouch(view)
                }
            }
        }
    }

    /**
     * Runs after all the property initializers above, so the callbacks and the click listener
     * already exist when they are wired here.
     */
    init {
        val v: View = LayoutInflater.from(context)
            .inflate(R.layout.chromecast_media_controller_view, this, true)
        mDivider = v.findViewById(R.id.title_divider)
        mArtView = v.findViewById(R.id.media_art)
        mTitle = v.findViewById(R.id.episode_name)
        mSubtitle = v.findViewById<View>(R.id.episode_number) as TextView
        mVolumeSlider = v.findViewById<View>(R.id.volume_slider) as SeekBar
        mAudioTrackIcon = v.findViewById(R.id.audio_track_icon)
        mPlaybackControlButton = v.findViewById(R.id.playback_ctrl) as ImageButton
        mMediaMainControlLayout = dialog.findViewById(R.id.mr_media_main_control)
        mDefaultControlLayout = dialog.findViewById(R.id.mr_default_control)
        mDialogAreaLayout = dialog.findViewById(R.id.mr_dialog_area)
        mWindow = dialog.window
        mRouter = MediaRouter.getInstance(context)
        // The route stays fixed for the life of this view; selecting another route later does not
        // rebind the slider.
        mRoute = mRouter.selectedRoute
        // VolumeChangeListener reads the route back from this tag.
        mVolumeSlider.tag = mRoute
        setMediaSession(mRouter.mediaSessionToken)
        // The listener gets this view so it can reach the slider and the touched-route fields.
        mVolumeSlider!!.setOnSeekBarChangeListener(VolumeChangeListener(this))
        mPlaybackControlButton!!.setOnClickListener(mPlaybackButtonClickListener)
    }
}
