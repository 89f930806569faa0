/*
 * Stores one instance per InstanceKey in a ConcurrentHashMap. Instances can be looked up,
 * registered, created on first use or listed by key. getInstance throws via ValueErrors when a key
 * has no instance.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ScopedInstanceStore : InstanceStore {
    private val instances = ConcurrentHashMap<InstanceKey<*>, Any>()

    val instanceMap: MutableMap<InstanceKey<*>, Any>
        get() = instances

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getInstanceOrNull(instanceKey: InstanceKey<out T>): T? =
        instanceMap[instanceKey] as T?

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrCreate(key: InstanceKey<T>, creator: () -> T): T {
        // Fast path: an existing instance is returned without calling creator.
        var value: Any? = instances[key]
        if (value != null) return value as T

        value = creator()
        // If two callers race, both get whichever value was stored first, and the other created
        // value is discarded, so creator may run more than once.
        val existing = instances.putIfAbsent(key, value)
        return if (existing != null) {
            existing as T
        } else {
            value
        }
    }

    override fun register(instanceKey: InstanceKey<*>, instance: Any) {
        // Registering an existing key replaces its instance.
        instanceMap[instanceKey] = instance
    }

    override fun listKeys(): List<InstanceKey<*>> = instanceMap.keys.toList()

    override fun <T : Any> getInstance(instanceKey: InstanceKey<out T>): T =
        getInstanceOrNull(instanceKey) ?: ValueErrors.throwMissing(instanceKey, "No instance for key ")

    override fun hasInstance(instanceKey: InstanceKey<*>): Boolean =
        instanceMap.containsKey(instanceKey)
}
