/*
 * Holds two listener lists, an active flag and a lock object.
 */
package unnamed

class ListenerState {
    val lock: Any = Any()
    var listeners: ArrayList<Any?> = ArrayList()
    var pendingListeners: ArrayList<Any?> = ArrayList()
    var active: Boolean = true
}
