package unnamed

/**
 * Every callback is a no-op, so subclasses override only the ones they need.
 */
open class SimpleCallback {

    open fun onResponse(s: PlaybackState2) {
    }

    open fun onMessage(string: String?) {
    }

    open fun onError(e: Exception?) {
    }
}
