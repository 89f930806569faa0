/*
 * Builds a cache manager from a fresh compose cache and a config holding the smallest screen width
 * in dp, or 0 below API level S.
 */
package unnamed

import android.content.Context
import android.os.Build

fun createCacheManager(context: Context): CacheManager {
    val cache = ComposeUtilsCache()

    context.applicationContext
    val screenWidthDp = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ScreenWidthProvider.getSmallestWidthDp(context)
    } else {
        0
    }

    val config = CacheConfig(screenWidthDp = screenWidthDp)

    return CacheManager(cache, config)
}
