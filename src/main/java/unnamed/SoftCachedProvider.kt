package unnamed

import java.lang.ref.SoftReference

class SoftCachedProvider<T>(val provider: (o85<*>) -> g95<T>) :
    FlowFactory2<T> {

    val cache = ClassValueStore<CacheEntry<T>>()

    override public fun createFlow(cls: o85<Any>): g95<T> {
        val javaClass1 = ClassAndStreamUtils.toJavaClass(cls)
        // One holder per Java class, so locking it never blocks other classes.
        val objectRef = cache.get(javaClass1) as SoftValueHolder

        // Fast path: already created?
        var created = objectRef.reference.get() as CacheEntry<T>?

        if (created == null) {
            // Slow path: create once under lock
            synchronized(objectRef) {
                // Check again in case another thread created it
                created = objectRef.reference.get() as CacheEntry<T>?

                if (created == null) {
                    created = CacheEntry<T>(provider(cls))
                    // Store it in the SoftReference
                    with(objectRef) {
                        // The soft reference lets GC drop the entry under memory pressure. The
                        // provider then runs again on the next call.
                        reference = SoftReference<CacheEntry<T>>(created)
                    }

                }

            }

        }

        return (created as CacheEntry<T>).value
    }
}
