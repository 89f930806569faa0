package unnamed

import kotlin.reflect.KProperty

/**
 * Supplies the value of a property for a receiver of type [T].
 */
interface ValueDelegate<in T, out V> {
    /**
     * Because T is contravariant, a delegate for a supertype also serves its subtypes.
     */
    fun getValue(thisRef: T, property: KProperty<*>): V
}
