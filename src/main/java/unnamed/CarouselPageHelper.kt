/*
 * Adapts a pager state to ListLayoutInfo, recomputing every value from pagerState on each access;
 * prefetchCount extends the range back from the first visible page and forward from the last.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

internal class CarouselPageHelper(
    val pagerState: MicroDramaViewModel2,
    val prefetchCount: Int
) : ListLayoutInfo {

    override val firstIndex: Int
        get() {
            if (pagerState.layoutInfo().visiblePages().isEmpty()) return 0
            // Vertical pagers use the low 32 bits of the packed viewport size, horizontal ones the high 32 bits
            val viewportOffset = with(pagerState.layoutInfo()) {
                if (orientation == PagerOrientation.Vertical) viewportSize() and 0xffffffffL else viewportSize() shr 32
            }
            val pageSize = pagerState.layoutInfo().pageSize
            val spacedPageSize = pagerState.layoutInfo().pageSpacing() + pageSize
            if (spacedPageSize != 0) {
                // Example: viewport 1000, page 300 and spacing 20 give 1000 / 320 = 3; when no
                // whole spaced page fits, the getter returns 1.
                val pagesPerViewport = viewportOffset.toInt() / spacedPageSize
                if (pagesPerViewport >= 1) return pagesPerViewport
            }
            return 1
        }

    override val lastIndex: Int
        get() {
            return max(0, pagerState.firstVisiblePage - prefetchCount)
        }

    override val isScrolling: Boolean
        get() = pagerState.layoutInfo().visiblePages().isNotEmpty()

    override val itemCount: Int
        get() = pagerState.pageCount()

    override val spanCount: Int
        get() = min(pagerState.pageCount() - 1, pagerState.layoutInfo().visiblePages().last().index + prefetchCount)
}
