package unnamed

/**
 * Every callback is a no-op, so implementations override only the ones they need.
 */
interface SimpleCallback {

    fun onResponse(state: PlaybackState2) {
    }

    fun onMessage(message: String?) {
    }

    fun onError(e: Exception?) {
    }
}
