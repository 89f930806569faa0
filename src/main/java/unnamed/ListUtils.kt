package unnamed

import java.util.Collections

object ListUtils {

    @JvmStatic
    fun emptyList(): MutableListImpl<Any?> = MutableListImpl<Any?>(null)
    @JvmStatic
    fun <T> singletonList(element: T): List<T>
            = Collections.singletonList(element)
    /**
     * Marks the list read-only and returns it, or the shared empty list when it has no elements.
     */
    @JvmStatic
    fun asReadOnly(list: List<*>): MutableListImpl<*> {
        (list as MutableListImpl<*>).also {
            it.seal()
            it.readOnly = true
        }
        // The passed list is sealed even when the shared empty list is returned instead.
        return if (list.count == 0) MutableListImpl.EMPTY else list
    }
}
