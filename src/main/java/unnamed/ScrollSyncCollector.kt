/*
 * On each boolean from the scroll flow, compares the remembered page index with the view model's
 * current page and reports a move if a scroll was pending. It then resyncs the shared index,
 * clears the pending flag and snaps any partial offset.
 */
package unnamed


import androidx.compose.runtime.MutableState
import kotlin.math.abs

internal class ScrollSyncCollector(
  private val listState: MicroDramaViewModel2,
  private val onScroll: (PageScrollEvent) -> Unit,
  private val pageIndex: MutableState<Int>,
  private val pendingScroll: MutableState<Boolean>,
) : FlowCollector2<Boolean> {
  override suspend fun emit(value: Boolean) {
    handleScrollChange(value)
  }

  private suspend fun handleScrollChange(isScrollInProgress: Boolean) {
    try {
      val expected = pageIndex.value
      val actual = listState.currentPage()
      // Example: with expected 3 and actual 5, this sends a forward event that still carries page
      // 3.
      if (pendingScroll.value && actual != expected) {
        if (actual > expected) {
          onScroll(PageScrollEvent.Moved(forward = true, newPage = expected))
        } else if (actual < expected) {
          onScroll(PageScrollEvent.Moved(forward = false, newPage = expected))
        }
      }
      pageIndex.value = listState.currentPage()
      pendingScroll.value = false
      val offsetPx = abs(listState.currentPageOffset())
      // An offset above 0.001 px means the pager stopped between pages, so it animates to
      // targetPage.
      if (offsetPx > 0.001f) {
        val snap = listState.targetPage()
        listState.animateScrollToPage(snap)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
