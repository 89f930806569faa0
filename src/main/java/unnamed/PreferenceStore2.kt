/*
 * Key-value store contract: a key membership test, a nullable lookup of a key's string list, a
 * per-namespace permission check and listener registration.
 */
package unnamed

interface PreferenceStore2 {
    fun contains(key: String): Boolean
    fun getValues(key: String): List<String>?
    fun isAllowed(namespace: String): Boolean
    fun addListener(listener: StoreListener)
}
