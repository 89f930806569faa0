/*
 * Creates new ValueStore instances; EMPTY is one shared store built with 0.
 */
package unnamed

object FlowFactory3 {

    @JvmStatic
    fun <V> createFlow(): ValueStore<V> = ValueStore()

    @JvmField
    val EMPTY = ValueStore<Any?>(0)
}
