/*
 * Holds ErrorReporter2 entries under random UUID keys handed out by store and read back by lookup.
 * A null or empty key yields null.
 */
package unnamed

object StringKeyedCache {

    private val entries = mutableMapOf<String, ErrorReporter2>()

    fun lookup(key: String?): ErrorReporter2? {
        return if (!key.isNullOrEmpty()) entries[key] else null
    }

    @JvmStatic
    fun store(url: String): String {
        // Past 40 entries, the first 20 keys in insertion order are evicted. For example, at 41
        // entries, 21 remain before the new one is added.
        if (entries.size > 40) {
            val keysToRemove = entries.keys.take(20).toList()
            keysToRemove.forEach(entries::remove)
        }
        val key = java.util.UUID.randomUUID().toString()
        entries[key] = ErrorReporter2(url = url)
        return key
    }

}
