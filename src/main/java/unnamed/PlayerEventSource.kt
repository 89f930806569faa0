/*
 * Keeps the player screen's UI state in one state flow and changes it from UI events, playback
 * callbacks and timers run in a main-thread scope. initPlayer builds the player on the IO
 * dispatcher, wires the tracker and listener, then publishes it on Main, so tracking must be set
 * first. The timed jobs hide controls or end playback after a buffer timeout, and each one cancels
 * its previous job. release cancels the scope, so jobs launched after it never run.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerEventSource(private val context: HostContext) {
    private val viewModelScope: CoroutineScope = MainScope()
    private val _state = MutableStateFlow(PlayerUiState(null, false, true, false, true, null, 0, 0, false, false, 0L))

    lateinit var tracking : VideoAnalyticsTracker
    private var playerInstance: PlayerInstance? = null

    private var timeoutStarted = false
    private var watchedSeconds = 0L

    private var hideJob: Job? = null
    private var timeoutJob: Job? = null
    private var dragJob: Job? = null
    private var initJob: Job? = null

    private val listener = PlayerListener(this)

    /**
     * Cancelling first means only the newest call can hide. It schedules nothing while controls
     * are hidden, playback is paused or the slider is dragged, and it checks isPlaying again after
     * the delay in case playback paused meanwhile.
     */
    fun hideAfterFiveSecond() {
        hideJob?.cancel()
        val st = _state.value
        if (!st.isControlsShown || !st.isPlaying || st.isDragging) return

        hideJob = viewModelScope.launch {
            delay(5000)
            if (_state.value.isPlaying) {
                _state.value = _state.value.copy(isControlsShown = false)
            }
        }
    }

    fun initPlayer() {
        // An existing player, a ready state or an init still in progress each make this call do
        // nothing.
        if (playerInstance != null || _state.value.isReady || initJob?.isActive == true) return

        initJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                var built: PlayerInstance? = null
                try {
                    val newPlayer = PlayerInstance(context).also {
                        // built holds the player as soon as construction succeeds, so the catch
                        // can remove the listener from a half-wired player and release it.
                        built = it
                        it.registerListeners()
                        // This reads the lateinit tracking; if it was never set, this throws and
                        // lands in the catch below.
                        it.tracking = tracking
                        it.listeners.add(listener)
                    }

                    withContext(Dispatchers.Main) {
                        playerInstance = newPlayer
                        _state.value = _state.value.copy(
                            player = newPlayer,
                            isReady = true
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    built?.apply {
                        listeners.remove(listener)
                        release()
                    }
                    playerInstance = null
                    _state.value = _state.value.copy(isReady = false)
                }
            }
        }
    }

    fun release() {
        timeoutStarted = false
        // Cancelling the scope stops every launched job, including an init in progress. The job
        // fields are still cleared below.
        viewModelScope.cancel()

        playerInstance?.apply {
            listeners.remove(listener)
            release()
        }
        playerInstance = null

        _state.value = _state.value.copy(
            isReady = false
        )

        hideJob?.cancel()
        hideJob = null

        timeoutJob?.cancel()
        timeoutJob = null
        dragJob?.let { it.cancel(); this.dragJob = null }
    }

    fun onPlaybackEnded() {
        cancelTimeout()
        _state.value = _state.value.copy(
            isUiVisible = false,
            isEnded = true
        )
    }

    fun onUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnPlayerPlayChange -> {
                // A null isPlay toggles, so playing true becomes false. Unlike
                // OnVisibleOfPlayChange, this leaves controls visibility as it is.
                val newIsPlaying = event.isPlay ?: !_state.value.isPlaying
                _state.value = _state.value.copy(isPlaying = newIsPlaying)
                playerInstance?.playWhenReady = newIsPlaying
            }

            is UiEvent.OnVisibleUI -> {
                setControlsVisible(event.isVisible)
            }

            is UiEvent.OnVisibleOfPlayChange -> {
                setPlayingState(event.isPlay)
            }

            is UiEvent.OnSliderDrag -> {
                val isDrag = event.isDrag
                dragJob?.cancel()

                // The drag flag is set inside a job, so a newer drag event cancels an update that
                // has not run yet. hideAfterFiveSecond then reads the new flag.
                dragJob = viewModelScope.launch {
                    _state.value = _state.value.copy(isDragging = isDrag)
                    hideAfterFiveSecond()
                }
            }
        }
    }

    private fun setPlayingState(isPlay: Boolean?) {
        // Controls are shown exactly when playback is paused.
        val newIsPlaying = isPlay ?: !_state.value.isPlaying
        _state.value = _state.value.copy(
            isPlaying = newIsPlaying,
            isControlsShown = !newIsPlaying
        )
        playerInstance?.playWhenReady = newIsPlaying
    }

    private fun setControlsVisible(show: Boolean?) {
        _state.value = _state.value.copy(
            isControlsShown = show ?: !_state.value.isControlsShown
        )
        hideAfterFiveSecond()
    }

    fun startTimeoutCalculate() {
        // Only one timeout watch runs at a time. The flag stays set until the watch sees recovery
        // or until cancelTimeout or release clears it.
        if (timeoutStarted) return
        timeoutStarted = true

        timeoutJob?.cancel()
        timeoutJob = viewModelScope.launch {
            delay(SyncConfig.getBufferTimeOut(false))

            // Playback ends when the player is gone, inactive or still stalled after the timeout
            val player = playerInstance
            if (player == null || !player.isActive) {
                onPlaybackEnded()
                return@launch
            }
            val isStalling = player.player.isStalled()
            // If the player has recovered, the flag is cleared so a later stall can start a new
            // watch.
            if (!isStalling) {
                timeoutStarted = false
            } else {
                onPlaybackEnded()
            }
        }
    }

    fun cancelTimeout() {
        timeoutStarted = false
        timeoutJob?.cancel()
        // onPlaybackEnded calls this before it sets isEnded, so ending still leaves isEnded true.
        _state.value = _state.value.copy(isEnded = false)
    }

    fun updateProgress() {
        playerInstance?.let { player ->
            _state.value = _state.value.copy(position = player.currentPosition.toInt())
            if (player.player.isPlaying()) {
                // This counts calls made during playback, so it equals seconds only if the method
                // is called once per second.
                watchedSeconds++
            }
            val mCurrentPosition = player.currentPosition
            val mTimeSpent = watchedSeconds

            tracking.let {vaTracking->
                val tracking = vaTracking.gtmBean

                //更新第几过秒进度
                val timeSecond = mCurrentPosition / 1000
                // Negative positions become 0. For example, 83500 ms gives a timeline of 83.
                tracking.setCurrentTimeline( if(timeSecond < 0) 0 else timeSecond.toInt())
                //传递已播放的用时
                tracking.setCurrentTimespent( if(mTimeSpent < 0) 0 else mTimeSpent.toInt() )
                //计算播放进度
                vaTracking.completionRate = 0
                try {
                    // For example, 30000 ms of a 120000 ms duration gives 25. The division is done
                    // in Double, so a zero duration gives NaN (toInt gives 0) or Infinity (toInt
                    // gives Int.MAX_VALUE) instead of throwing.
                    vaTracking.completionRate = ((mCurrentPosition * 1.0 / ContentWindowState.duration * 100.0).toInt()).toInt()
                    if (vaTracking.completionRate < 0) {
                        vaTracking.completionRate = 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The rate was reset to 0 before the try, so a failed calculation reports 0.
                tracking.setCompletionRate(vaTracking.completionRate)
            }
        }
    }
}
