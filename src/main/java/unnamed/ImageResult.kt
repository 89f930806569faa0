package unnamed

import android.graphics.drawable.Drawable
import coil.memory.MemoryCache

/**
 * Equality and hashing cover all seven properties, including both caching flags.
 */
data class ImageResult(
    override val drawable: Drawable,
    override val dataSource: jt4,
    val memoryCachePolicy: re2,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageRequestResult() {
    // Keeps the inherited string form instead of a generated one.
    override fun toString(): String = super.toString()
}
