/*
 * Thread-safe map from type-key lists to deserializer lookup Results, which may hold failures.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ConcurrentCache<T> {
    @JvmField
    val cache = ConcurrentHashMap<List<TypeKey>, Result<JsonDeserializer<T>>>()
}
