/*
 * Keeps a per-view holder of pooling listeners in a view tag, and releases those listeners across
 * a view tree. It also maps key events to a key id and to a small action code.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import com.gallelio.pad.R

fun getPoolingListenerHolder(view: View): PoolingListenerHolder {
    // Reuses the holder stored in the tag, creating and storing one when absent, so repeated calls
    // return the same holder.
    val tag = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
    return if (tag != null) {
        tag
    } else {
        PoolingListenerHolder().also {
            view.setTag(R.id.pooling_container_listener_holder_tag, it)
        }
    }
}

fun notifyPoolingListeners(view: View) {
    // Walks views produced from the given view; each visited view gets a holder, even one that had
    // none.
    val views = SequenceIterators.fromBlock(ViewTreeSequenceBlock(view, null))
    while (views.hasNext()) {
        val listeners = getPoolingListenerHolder(views.next() as View).listeners
        // Listeners are released from the most recently added one.
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }
}

val KeyEvent.id: Long
    get() = KeyCodes.toKey(keyCode)

val KeyEvent.type: Int
    get() = when (action) {
        KeyEvent.ACTION_DOWN -> 2
        KeyEvent.ACTION_UP -> 1
        else -> 0
    }
