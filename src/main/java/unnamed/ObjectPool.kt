/*
 * A fixed-capacity LIFO pool: release pushes onto the array, acquire pops the latest item and
 * nulls its slot.
 */
package unnamed

/**
 * An object pool backed by an array of objects.
 *
 * This class is not thread safe.
 */
open class ObjectPool<T : Any>(maxSize: Int) : InstancePool<T> {
    private val items: Array<Any?>

    /**
     * Items occupy slots 0 until size; every later slot is null.
     */
    private var size = 0

    init {
        if (maxSize <= 0) {
            ArgumentErrors.raise("The max pool size must be > 0")
            throw NullPointerException()
        }

        items = arrayOfNulls(maxSize)
    }

    override fun acquire(): T? {
        if (size > 0) {
            --size

            @Suppress("UNCHECKED_CAST")
            val item = items[size] as T
            items[size] = null
            return item
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // This identity scan makes release linear in size; a duplicate goes to StateErrors.raise
        // and, if that returns, is refused.
        for (index in 0 until size) {
            if (items[index] === instance) {
                StateErrors.raise("Already in the pool!")
                return false
            }
        }
        if (size < items.size) {
            items[size++] = instance
            return true
        }

        // A full pool drops the instance.
        return false
    }
}
