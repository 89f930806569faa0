/*
 * Resolves key k within a limit built from l. It runs a ResourceLoaderTask under that timeout
 * inside a new scope made from the caller's coroutine context. A null result becomes a timeout
 * error. On a retryable error, every string the task left in ref is stored in the failure cache
 * together with the error's details.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ResourceLoader(
    @JvmField val source: OAuthSignatureBuilder,
    @JvmField val settings: LoaderSettings,
    @JvmField val cache: ResourceCache
) : ResourceSource {
    override suspend fun resolve(
        k: String,
        l: Long
    ): Any? {
        val ref = SignInRequest<List<String>>()
        // Starts empty, so no cache entries are written unless the task fills ref.
        ref.value = emptyList()
        val coroutineScope = FlowSetter.createScope(
            coroutineContext +
                ObjectUtils.newDefaultInstance()
        )
        val process =
            PlatformImageUtils.runWithTimeout(
                Io.toTimeout(
                    l
                ),
                ResourceLoaderTask(
                    this,
                    k,
                    ref,
                    coroutineScope,
                    l,
                    null
                )
            ) as LoadResult? ?: ErrResult(
                LoadError.Timeout()
            )
        // Errors that are not retryable, and all successful results, are returned without touching
        // the cache.
        if (process is ErrResult &&
            process.value is LoadError.Retryable
        ) {
            for (str in ref.value) {
                FailureCache.store(
                    cache,
                    str,
                    (process.value as LoadError)
                        .details()
                )
            }
        }
        return process
    }

    override fun getCache(): CacheSource {
        return cache
    }
}
