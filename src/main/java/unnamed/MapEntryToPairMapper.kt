/*
 * Turns a map entry into a KeyValueEntry with a LookupKey; a non-String key fails the cast.
 */
package unnamed

object MapEntryToPairMapper : (Map.Entry<*, *>) -> KeyValueEntry<LookupKey, Any?> {
    override fun invoke(entry: Map.Entry<*, *>): KeyValueEntry<LookupKey, Any?> {
        val searchKey = LookupKey(entry.key as String)
        return KeyValueEntry(searchKey, entry.value)
    }
}
