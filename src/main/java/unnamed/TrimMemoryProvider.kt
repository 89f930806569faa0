/*
 * Declares methods to add and remove a consumer of Int values.
 */
package unnamed

interface TrimMemoryProvider {

    fun addOnTrimMemoryListener(value: ValueConsumer<Int>)

    fun removeOnTrimMemoryListener(value: ValueConsumer<Int>)
}
