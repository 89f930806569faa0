/*
 * Caches factory results per class and per list of type arguments. Each class slot holds a soft
 * reference to a ConcurrentCache, created lazily under a lock on that slot. Inside it, a list of
 * TypeKey wrappers maps to a Result2. A factory exception is wrapped in Result2.Failure and cached
 * too, so it is returned as the value instead of being thrown on every call.
 */
package unnamed

import java.lang.ref.SoftReference

internal class MemoizedFactory<T>(
    private val factory: (KotlinClass<Any>, List<KotlinType>) -> SerializerHandle<T>
) : ParametrizedCache<T> {
    private val cache = ClassCache<ConcurrentCache<T>>()

    override fun get(type: KotlinClass<*>, list: ArrayList<*>): Any? {
        val rr = cache.get(ClassAndStreamUtils.toJavaClass(type))
        var xe = rr.reference.get()
        // Checked again inside the lock so two threads cannot both install a map; the GC can also
        // clear the soft reference, which leads back here.
        if (xe == null) {
            synchronized(rr) {
                xe = rr.reference.get()
                if (xe == null) {
                    xe = ConcurrentCache<T>()
                    rr.reference = SoftReference(xe)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        val entry = xe as ConcurrentCache<T>
        val h = entry.cache

        val hg = ArrayList<TypeKey>(CollectionSizes.sizeOrDefault(list, 10))
        val size = list.size
        for (i in 0 until size) {
            hg.add(TypeKey(list[i] as KotlinType))
        }
        var result = h.get(hg)

        if (result == null) {
            // Safely invoke the factory and wrap the result in Result2
            val value: Any? = try {
                @Suppress("UNCHECKED_CAST")
                factory(type as KotlinClass<Any>, list as List<KotlinType>)
            } catch (e: Throwable) {
                Result2.Failure(e)
            }

            val created = Result2(value)
            // If another thread stored a wrapper first, putIfAbsent returns that one, so every
            // caller sees the same cached result.
            result = h.putIfAbsent(hg, created)
            if (result == null) {
                result = created
            }
        }

        return (result as Result2<*>).value
    }
}
