/*
 * View and message helpers: finding a view by id among a group's children, building a digested
 * random instance id, and matching a message's instanceID extra.
 */
package unnamed

import android.os.Message
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import java.util.UUID

object ViewUtils {
    @JvmField
    val EMPTY_ITEMS = arrayOfNulls<Any>(0)

    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? {
        // Only the children are searched, so the group's own id never matches, and the first child
        // in order wins.
        if (view !is ViewGroup) {
            return null
        }
        for (i in 0 until view.childCount) {
            val found = view.getChildAt(i).findViewById<View>(id)
            if (found != null) {
                return found
            }
        }
        return null
    }

    @JvmStatic
    fun generateInstanceId(): String {
        return StringUtils.digest(
            UUID.randomUUID().toString() + SystemClock.currentThreadTimeMillis() + Math.random()
        )
    }

    @JvmStatic
    fun isSameInstance(message: Message, instanceId: String?): Boolean {
        return StringUtils2.areEqual(message.data?.getString("instanceID", null), instanceId)
    }
}
