package unnamed

/**
 * The screen-lifecycle calls a screen's view model receives from its fragment.
 */
interface PlaybackLifecycle {
    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}

    fun showIntroduction() {}

    fun viewOnCreate() {}

    fun onResume() {}

    fun onPause() {}

    fun onEnter() {}

    fun onExit() {}

    fun onRelease() {}
}
