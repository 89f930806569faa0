/*
 * Base class for a value store whose subclasses read the value and start or stop observing;
 * setValue records a new value under a lock and hands a snapshot of the listeners to the main
 * executor.
 */
package unnamed

import android.content.Context
import java.util.LinkedHashSet

abstract class ObservableStore<T : Any?>(context: Context, dispatchers: MainDispatcherProvider) {
    private val dispatchers: MainDispatcherProvider

    private val appContext: Context
    private val lock = Any()

    private var value: T? = null

    // Guarded by 'lock'; copied before listeners are notified
    private val listeners: LinkedHashSet<ValueCallback2<T>> = LinkedHashSet<ValueCallback2<T>>()

    init {
        this.dispatchers = dispatchers
        this.appContext = context.getApplicationContext()
    }

    fun setValue(newValue: T) {
        synchronized(lock) {
            // An equal non-null value is ignored, while any update made when the current value is
            // null always dispatches.
            if (value != null && value == newValue) return

            value = newValue

            val listenersCopy = listeners.toList()
            dispatchers.mainExecutor.execute(DeferredAction(0, listenersCopy, this))
        }
    }

    abstract fun readValue(): T

    abstract fun startObserving()

    abstract fun stopObserving()
}
