/*
 * Serializes entries as key and value: a and b cast to Map.Entry and read them, c rebuilds a
 * MapEntry, and the descriptor is named kotlin.collections.Map.Entry.
 */
package unnamed

/**
 * Serializer for [Map.Entry]
 */
class MapEntrySerializer<K, V>(
    keySerializer: g95,
    valueSerializer: g95
) : la5(keySerializer, valueSerializer) {

    val entryDescriptor: qn8 = tn8.d("kotlin.collections.Map.Entry", w69.c.a, arrayOf<nn8>(), zy5(keySerializer, valueSerializer))

    override fun a(entry: Any?): Any? = (entry as Map.Entry<*, *>).key
    override fun b(entry: Any?): Any? = (entry as Map.Entry<*, *>).value
    override fun c(key: Any?, value: Any?): Any? = MapEntry(key, value)
    override fun getDescriptor(): nn8 = entryDescriptor
}
