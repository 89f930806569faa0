/*
 * Resolves a font family, weight, style and synthesis to a loaded typeface, shifting the weight by
 * the adjuster and caching results in a shared, lock-guarded LRU map. The constructor builds a
 * coroutine scope and a callback whose results are not kept, takes the shared cache and creates
 * the typeface store. loadTypeface first checks the cache, then loads through the store's platform
 * loader outside the lock. It stores the result only if it is loaded and no other entry appeared
 * in the meantime.
 */
package unnamed

import android.graphics.Typeface
import kotlin.coroutines.EmptyCoroutineContext

class TypefaceResolver(
    adapter: NameValuePairParser,
    val weightAdjuster: FontWeightAdjuster
) : FontRequestWorker.FontFamilyResolver {
    val cache: EventMessageSerializer
    val typefaceStore: VersionedDelegateHolder

    init {
        val context = FontLoadingHandlers.dropExceptionHandler.plus(FontDispatchers.loadingDispatcher).plus(EmptyCoroutineContext)
        CoroutineScopeFactory.create(context.plus(SupervisorJobImpl(null)))
        cache = TypefaceCacheHolder.sharedCache
        typefaceStore = VersionedDelegateHolder()
        TypefaceResolverCallback(this, 0)
    }

    override fun resolve(fontFamily: FontRequestWorker?, fontWeight: Identifier, fontStyle: Int, fontSynthesis: Int): LoadedTypeface? {
        val adjustment = weightAdjuster.weightAdjustment
        // An adjustment of 0 or Int.MAX_VALUE keeps the weight. Otherwise the sum is clamped to
        // 1..1000; for example, 700 + 300 gives 1000, 700 + 400 is clamped to 1000, and 100 - 200
        // is clamped to 1.
        val adjustedWeight = if (adjustment == 0 || adjustment == Int.MAX_VALUE) fontWeight else Identifier((fontWeight.value + adjustment).coerceIn(1, 1000))
        return loadTypeface(SourceRecord(fontFamily, adjustedWeight, fontStyle, fontSynthesis, null))
    }

    fun loadTypeface(ku: SourceRecord): LoadedTypeface? {
        // A cached entry that is no longer loaded is removed, so it is loaded again below.
        synchronized(cache.lock) {
            val entries = cache.entries as LruMap<Any?, Any?>
            val cached = entries.get(ku) as LoadedTypeface?
            if (cached != null) {
                if (cached.isLoaded) return cached
                entries.remove(ku)
            }
        }
        val lu = try {
            val family = ku.fontFamily
            if (family is FontListFamily) throw NullPointerException()
            val platformLoader = typefaceStore.platformLoader
            val style = ku.fontStyle
            val weight = ku.fontWeight
            val loaded: LoadedTypeface? = when {
                // A null or default family gets the platform default typeface for the weight and
                // style.
                family == null || family is DefaultFamily -> LoadedTypeface.Ready(platformLoader.createDefault(weight, style))
                family is GenericFamily -> LoadedTypeface.Ready(platformLoader.createNamed(family, weight, style))
                family is LoadedFamily -> throw NullPointerException()
                else -> null
            }
            loaded ?: throw IllegalStateException("Could not load font")
        } catch (e: Exception) {
            ErrorReporter.report("Could not load font", e)
            return null
        }
        synchronized(cache.lock) {
            val entries = cache.entries as LruMap<Any?, Any?>
            // If another thread stored an entry while this one was loading, that entry is kept;
            // this result is still returned.
            if (entries.get(ku) == null) {
                if (lu.isLoaded) {
                    entries.put(ku, lu)
                }
            }
        }
        return lu
    }
}
