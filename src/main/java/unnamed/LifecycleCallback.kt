package unnamed

/**
 * The lifecycle calls a screen's view model receives from its screen, and the loading steps it
 * may run on them.
 */
interface LifecycleCallback {
    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun viewOnCreate() {}

    fun observeData() {}

    fun requestData() {}

    fun listenToUserState() {}

    fun requestForInAppPrompt() {}

    fun trackScreen() {}
}
