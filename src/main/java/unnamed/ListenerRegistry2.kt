package unnamed

class ListenerRegistry2<TListener> : ListenerRegistry<TListener> {
    val listeners = ArrayList<TListener>()
    val lock = Any()

    fun forEachListener(action: (TListener) -> Unit) {
        // Iterate over a copy so that listeners may be safely added or removed during iteration.
        val snapshot: List<TListener>
        synchronized(lock) {
            snapshot = listeners.toList()
        }
        // Actions run outside the lock, so a listener may call add or remove without deadlocking;
        // such changes take effect on the next pass.
        for (listener in snapshot) {
            action(listener)
        }
    }

    override fun remove(listener: TListener) {
        synchronized(lock) {
            listeners.remove(listener)
        }
    }

    override fun add(listener: TListener) {
        synchronized(lock) {
            // Duplicates are kept; remove deletes only the first matching entry.
            listeners.add(listener)
        }
    }
}
