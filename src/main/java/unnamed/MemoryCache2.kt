/*
 * Holds an insertion-ordered LinkedHashMap of untyped keys and values, created empty.
 */
package unnamed

import java.util.LinkedHashMap

@NonNullResult
class MemoryCache2 {
    val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()
}
