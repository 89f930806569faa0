package unnamed

/**
 * Every callback is a no-op, so implementations override only the ones they need.
 */
interface SimpleCallback {

    fun onResponse(s: PlaybackState2) {
    }

    fun onMessage(string: String?) {
    }

    fun onError(e: Exception?) {
    }
}
