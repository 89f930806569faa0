package unnamed

/**
 * One short-drama card of a shorts section (hero column grid, browse rows): what the card shows and
 * the series, episode and category a click opens and reports.
 */
data class ShortsItem(
    @JvmField val seriesId: String? = null,
    @JvmField val seriesName: String? = null,
    @JvmField val productId: String? = null,
    @JvmField val number: Int = 0,
    @JvmField val categoryId: String? = null,
    @JvmField val categoryName: String? = null,
    @JvmField val categoryTag: String? = null,
    @JvmField val source: String = "",
    @JvmField val title: String = "",
    @JvmField val imageUrl: String? = null,
    @JvmField val labelResId: Int? = null,
    @JvmField val episode: String? = null,
    @JvmField val subtitle: String? = null,
    @JvmField val tagText: String? = null,
)
