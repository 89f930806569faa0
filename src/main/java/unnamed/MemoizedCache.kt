package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Caches the results of [factory] per class and list of type arguments, so that once [factory] has
 * been called for a set of arguments, later calls with the same arguments get the cached outcome.
 *
 * A failure thrown by [factory] is cached as well and returned as a failed [Result] on later calls
 * with the same arguments.
 *
 * This class is thread safe.
 *
 * @property factory Computes the value for a class and its type arguments.
 */
internal class MemoizedCache<T>(private val factory: (KClass<Any>, List<KType>) -> TypeHandler<T>?) : TypeFactory<T> {
    /**
     * A map of the class references tracked by this cache. The [ConcurrentCache] stored for a class
     * holds the results and failures of [factory] for the type arguments used with that class.
     * If [factory] has not been invoked with the class reference for the given key of this map, no entry will have
     * been added for it.
     */
    private val cacheByClass: ConcurrentHashMap<Class<*>, ConcurrentCache<T>> = ConcurrentHashMap()

    /**
     * Returns the cached outcome of [factory] for [clazz] and [parameters]. If there is none yet,
     * [factory] is called and its result or failure is cached.
     *
     * This function is thread safe.
     *
     * @param clazz The class reference to resolve.
     * @param parameters The type arguments of [clazz] (if it is a generic type).
     * @return The result of [factory], or the failure it threw, for [clazz] and [parameters].
     */
    override fun resolve(clazz: KClass<Any>, parameters: ArrayList<KType>): Result<TypeHandler<T>?> {
        // get the cache for this class
        var cache: ConcurrentCache<T>? = cacheByClass[clazz.java] // this can return null
        // Two threads can both miss here and build a cache. putIfAbsent keeps only one, and the
        // loser adopts it, so every caller shares one map per class.
        if (cache == null) {
            // create a cache for the given clazz
            cache = ConcurrentCache()
            // put the empty cache with the corresponding clazz key so long as no other thread has already
            // put a ConcurrentCache for the given clazz into the map.
            val prev: ConcurrentCache<T>? = cacheByClass.putIfAbsent(clazz.java, cache)
            // if another thread was first, use its cache
            if (prev != null) {
                cache = prev
            }
        }
        // compute hashKey. Used for checking if this same set of inputs have already been used to invoke resolve.
        val key: ArrayList<TypeKey> = ArrayList(parameters.size)
        // The key has one TypeKey per argument, in order, so (A, B) and (B, A) are cached apart.
        // An empty parameter list gives one shared empty key for the class.
        for (parameter in parameters) {
            key.add(TypeKey(parameter))
        }
        // get the exception or computed value previously cached for the given set of inputs.
        var exceptionOrResult: Result<TypeHandler<T>?>? = cache.cache.get(key)
        // Racing threads may each call factory for the same key. Only the first stored outcome is
        // kept. A null handler is cached as a success holding null, so it is not recomputed.
        if (exceptionOrResult == null) {
            // this try catch block makes sure exceptions thrown by factory are wrapped in a failed Result.
            try {
                // Every Throwable, errors included, becomes a cached failure and is never rethrown
                // here.
                exceptionOrResult = Result.success(factory(clazz, parameters))
            } catch (t: Throwable) {
                // if the factory throws any exception, memoize it
                exceptionOrResult = Result.failure(t)
            }
            // cache either the exception or result paired to the corresponding key.
            val previousException = cache.cache.putIfAbsent(key, exceptionOrResult)
            // The stored outcome wins over this thread's own result, so all callers see the same
            // value.
            if (previousException != null) exceptionOrResult = previousException
        }
        // at this point exceptionOrResult was either fetched from, or added to the ConcurrentCache.
        return exceptionOrResult
    }
}
