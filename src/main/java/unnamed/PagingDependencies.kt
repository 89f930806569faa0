/*
 * Holds a pager state and its PageMetrics as read-only properties.
 */
package unnamed

class PagingDependencies(
    val pagerState: MicroDramaViewModel2,
    val pageMetrics: PageMetrics,
    idleValue: IdleMarker
)
