/*
 * Shared pager fallbacks: a unit-scale density, an empty horizontal layout info with a zero-size,
 * no-op measure result, a scroll-offset calculation, and rememberPagerState, which caches a
 * PagerStateFactory in the composer for rememberSaveable.
 */
package unnamed

import androidx.compose.runtime.Composer
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("FunctionName")
object PagerDefaults {

    @JvmField
    val DefaultDensity = object : DensityScope {
        override val density: Float = 1f
        override val fontScale: Float = 1f
    }

    @JvmField
    val DefaultPagerState =
        PagerLayoutInfo(
            emptyList(),
            0,
            0,
            0,
            Orientation.Horizontal,
            0,
            0,
            0,
            SnapPosition.Start,
            object : MeasureResult {
                override fun placeChildren() {}
                override val alignmentLines: Map<AlignmentLine, Int> = mapOf()
                override val height: Int = 0
                override val width: Int = 0
            },
            CoroutineUtils2.createScope(EmptyCoroutineContext)
        )

    /**
     * Computes the maximum scroll offset for [pageIndex] pages, never less than 0.
     */
    @JvmStatic
    fun calculateScrollOffset(layoutInfo: LayoutInfo, pageIndex: Int): Long {
        // size of the pages with their spacing and the content paddings
        val distanceToPage = pageIndex.toLong() * (layoutInfo.pageSize + layoutInfo.pageSpacing()) +
            layoutInfo.beforeContentPadding() + layoutInfo.afterContentPadding() - layoutInfo.pageSpacing()

        // the viewport size along the pager's orientation
        val scrollAlignment = if (layoutInfo.orientation == Orientation.Horizontal) {
            (layoutInfo.viewportSize() shr 32).toInt()
        } else {
            (layoutInfo.viewportSize() and (4294967295L)).toInt()
        }
        layoutInfo.snapPosition()
        // The viewport length (upper 32 bits of viewportSize when horizontal, lower 32 otherwise)
        // is subtracted whole, since coerceIn(0, length) yields 0; a negative length makes
        // coerceIn throw. Example: 3 pages of 100 with spacing 10 and no padding give 320, and a
        // 200 viewport leaves 120.
        val alignmentOffset = scrollAlignment - 0.coerceIn(0, scrollAlignment)

        val finalOffset = distanceToPage - alignmentOffset

        return when {
            finalOffset < 0 -> 0
            else -> finalOffset
        }
    }

    /**
     * Remembers a saveable pager state that starts at [initialPage] and takes its page count from [pageCount].
     */
    @JvmStatic
    fun rememberPagerState(
        initialPage: Int,
        pageCount: () -> Int,
        composer: Composer,
        changed: Int,
        defaults: Int
    ): RememberedPagerState {
        var page = initialPage
        // Bit 1 of defaults forces page 0 regardless of initialPage.
        if ((defaults and 1) != 0) {
            page = 0
        }
        val inputs = arrayOf<Any>()
        val saver = RememberedPagerState.Saver
        // pageChanged is true when (changed and 6) equals 4, or when (changed and 0xe) xor 6
        // exceeds 4 and s(page) returns true; changed 0 gives 6 for the xor, so s decides.
        val pageChanged = if ((((changed and 0xe) xor 6) <= 4 || !composer.s(page)) && (changed and 6) != 4) false else true
        // Because this or does not short-circuit, r and o are called on every pass, not only when
        // pageChanged is false.
        val shouldRecreate = composer.r(0.0f) or pageChanged or composer.o(pageCount)
        var factory = composer.E()
        if (shouldRecreate || factory == Composer.Empty) {
            factory = PagerStateFactory(page, pageCount)
            composer.z(factory)
        }
        val pagerState = SaveableRemember.rememberSaveable(inputs, saver, factory as Function0<*>, composer, 0) as RememberedPagerState
        // The latest pageCount lambda is written into the state on every call, including a state
        // restored by the saver.
        pagerState.pageCountState.value = pageCount
        return pagerState
    }
}
