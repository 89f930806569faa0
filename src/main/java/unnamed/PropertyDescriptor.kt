/*
 * Describes a callable property member with const and lateinit flags.
 */
package unnamed

interface PropertyDescriptor<out V> : CallableMember<V> {

    val isConst: Boolean

    val isLateinit: Boolean

    interface Getter<out V> : PropertyAccessor<V>
}
